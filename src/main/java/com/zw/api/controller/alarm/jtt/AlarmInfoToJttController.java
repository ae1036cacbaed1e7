/*
 * Serves an alarm report for a set of monitored objects over a date range, filtered by alarm
 * types. Method-level validation, turned on by @Validated on the class, checks the four loose
 * request parameters before the body runs. The body then passes them unchanged to the alarm search
 * service and wraps the returned list with ReturnMessageUtil.
 */
package com.zw.api.controller.alarm.jtt;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.alarm.AlarmInfoReportBO;
import com.zw.dataservice.service.alarm.base.AlarmSearchService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/alarm/jtt")
@Validated
public class AlarmInfoToJttController {
    private AlarmSearchService alarmSearchService;

    public AlarmInfoToJttController(AlarmSearchService alarmSearchService) {
        this.alarmSearchService = alarmSearchService;
    }

    @PostMapping(value = {"/report"})
    public String getAlarmInfoReport(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                                     @DateTimeCheck(
                                             message = "开始时间格式错误",
                                             dateTime = DateCheckValidator.class,
                                             dateTimeMethod = "yyyyMMdd"
                                     ) String startTime,
                                     @DateTimeCheck(
                                             message = "结束时间格式错误",
                                             dateTime = DateCheckValidator.class,
                                             dateTimeMethod = "yyyyMMdd"
                                     ) String endTime,
                                     @NotBlank(message = "报警类型不能为空") String alarmTypes) throws Exception {
        // All four strings are forwarded exactly as received, so the service is what splits the ID
        // and type lists and parses the dates.
        List<AlarmInfoReportBO> result = this.alarmSearchService.getAlarmReport(monitorIds, startTime, endTime, alarmTypes);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }
}
