/*
 * Serves two report queries under /api/alarm/shandong: violation records and work-handover
 * records. Each request is bound into a parameter object and validated through @Valid. The object
 * is passed to its service, and the returned data is wrapped by ReturnMessageUtil. The class has
 * no @Validated annotation, but @Valid on a bound model object still triggers Spring MVC's binding
 * validation. Neither handler calls checkParam.
 */
package com.zw.api.controller.alarm.shandong;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;
import com.zw.dataservice.param.alarm.generalcargo.ViolationRecordsQueryParam;
import com.zw.dataservice.param.composite.shandong.WorkHandOverRecordQueryParam;
import com.zw.dataservice.service.composite.shandong.CompositeInfoToShandongService;
import com.zw.dataservice.service.supervise.v2013.shandong.ViolationRecordService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述： 山东报表
 */
@RestController
@RequestMapping("/api/alarm/shandong")
public class ShanDongReportController {

    private final ViolationRecordService violationRecordService;

    private final CompositeInfoToShandongService compositeInfoToShandongService;

    public ShanDongReportController(ViolationRecordService violationRecordService,
                                    CompositeInfoToShandongService compositeInfoToShandongService) {
        this.violationRecordService = violationRecordService;
        this.compositeInfoToShandongService = compositeInfoToShandongService;
    }

    /**
     * 功能描述: 查询违规报警信息
     *
     * @param queryParam 违规报警查询参数
     * @return {@link String } 返回违规记录列表。
     */
    @PostMapping("/violation_record/report")
    public String listViolationRecords(@Valid ViolationRecordsQueryParam queryParam) throws Exception {
        // The list is returned as given by the service, so an empty result becomes a success
        // message carrying an empty list.
        List<ViolationRecordDTO> violationRecords = this.violationRecordService.getViolationRecords(queryParam);
        return ReturnMessageUtil.returnSuccessMessage(violationRecords);
    }
    /**
     * 方法描述: 监控平台与对应的监控对象在交班阶段指定时间内的定位信息及对应的报警信息。
     *
     * @param queryParam 组合查询参数
     * @return {@link String }
     */
    @PostMapping("/work_handover/report")
    public String monitorPositionalAndAlarmInfo(@Valid WorkHandOverRecordQueryParam queryParam) throws Exception {
        // This handler calls listOrgMonitorRecord without first calling checkParam on the
        // parameter object. The v1.1 route on the same base path calls checkParam and uses the
        // v1p1 service method.
        return ReturnMessageUtil.returnSuccessMessage(this.compositeInfoToShandongService.listOrgMonitorRecord(queryParam));
    }
}
