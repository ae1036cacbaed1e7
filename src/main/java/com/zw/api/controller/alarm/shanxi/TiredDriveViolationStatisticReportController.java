/*
 * Exposes a POST endpoint that returns fatigue-driving violation statistics for the requested
 * monitored objects between a start and an end time. Request parameters are bound by Spring and
 * checked by method-level validation, which @Validated on the class enables. Only then does the
 * service compute the statistics. Its list is wrapped by ReturnMessageUtil into the response
 * string.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.common.ApiVersion;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.shanxi.tireddriveviolationstatisticreport.TiredDriveViolationInfo;
import com.zw.dataservice.service.supervise.v2013.shanxi.TiredDriveViolationStatisticReportService;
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
 * <p>Description: 上报疲劳驾驶违规统计信息 </p>
 **/
@RestController
@RequestMapping("/api/alarm/sx/tired_drive_violation")
@Validated
public class TiredDriveViolationStatisticReportController {

    /**
     * Injected through the constructor and never reassigned, so no per-request state lives in this
     * controller.
     */
    private TiredDriveViolationStatisticReportService violationStatisticReportService;

    public TiredDriveViolationStatisticReportController(TiredDriveViolationStatisticReportService violationStatisticReportService) {
        this.violationStatisticReportService = violationStatisticReportService;
    }

    @ApiVersion(targetClass = TiredDriveViolationStatisticReportController.class,methodPreName = "getTiredDriveViolationInfo")
    @PostMapping("/report")
    public String getTiredDriveViolationInfo(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                      @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                      @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime) throws Exception {

        // The body runs only once all three @RequestParam values are present and pass their
        // constraints. A blank monitorIds or a start or end time rejected by DateCheckValidator
        // stops the request before the service is called. The list is passed on unchanged, with no
        // filtering or paging in this layer.
        List<TiredDriveViolationInfo> tiredDriveViolationStatisticInfo = violationStatisticReportService.getTiredDriveViolationStatisticInfo(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(tiredDriveViolationStatisticInfo);
    }



}
