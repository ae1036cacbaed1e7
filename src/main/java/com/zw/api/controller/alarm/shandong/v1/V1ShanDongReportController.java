/*
 * Adds the v1.1 work-handover report under the same /api/alarm/shandong base path as the
 * unversioned controller. The trailing /v1.1 segment keeps the two routes from clashing.
 */
package com.zw.api.controller.alarm.shandong.v1;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.composite.shandong.WorkHandOverRecordQueryParam;
import com.zw.dataservice.service.composite.shandong.CompositeInfoToShandongService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述： 山东报表
 */
@RestController
@RequestMapping("/api/alarm/shandong")
public class V1ShanDongReportController {

    private final CompositeInfoToShandongService compositeInfoToShandongService;

    public V1ShanDongReportController(CompositeInfoToShandongService compositeInfoToShandongService) {
        this.compositeInfoToShandongService = compositeInfoToShandongService;
    }

    /**
     * @param queryParam v1版本的查询参数
     * @return 山东交班记录 v1.1
     */
    @PostMapping("/work_handover/report/v1.1")
    public String monitorPositionalAndAlarmInfo(@Valid WorkHandOverRecordQueryParam queryParam) throws Exception {
        // The parameter object's checkParam runs after @Valid binding validation and before the
        // v1p1 service query, so a rejected parameter never reaches the service.
        queryParam.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(this.compositeInfoToShandongService.v1p1ListOrgMonitorRecord(queryParam));
    }
}
