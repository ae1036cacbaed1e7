/*
 * Serves the shift-handover data report. It validates three required request parameters, passes
 * them to the shift-data service and returns the list wrapped by ReturnMessageUtil.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.shanxi.shiftdatareport.ShiftDataInfo;
import com.zw.dataservice.service.supervise.v2013.shanxi.impl.ShiftDataReportServiceImpl;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述：交班数据报表
 */
@RestController
@RequestMapping("/api/alarm/sx/shift_data")
@Validated
public class ShiftDataReportController {

    /**
     * The dependency is typed as the implementation class, not an interface, so Spring must find a
     * bean assignable to ShiftDataReportServiceImpl to build this controller.
     */
    private ShiftDataReportServiceImpl shiftDataReportService;

    public ShiftDataReportController(ShiftDataReportServiceImpl shiftDataReportService) {
        this.shiftDataReportService = shiftDataReportService;
    }

    /**
     * 功能描述:交班数据报表查询
     *
     * @param monitorIds monitorIds
     * @param startTime  startTime
     * @param endTime    endTime
     * @return 交班数据报表记录
     */
    @PostMapping("/report")
    public String listShiftData(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime) throws Exception {
        // No exception handling is done here, so service failures leave through the throws clause
        // unwrapped.
        List<ShiftDataInfo> shiftDataInfos = this.shiftDataReportService.listMonitorShiftData(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(shiftDataInfos);
    }
}
