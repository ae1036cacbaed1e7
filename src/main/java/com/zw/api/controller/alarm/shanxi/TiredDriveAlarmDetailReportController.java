/*
 * Exposes a POST endpoint that returns detailed fatigue-driving alarm records for a set of
 * monitored objects over a time window. Spring binds the three request parameters, and method
 * validation (switched on by @Validated on the class) checks them before the body runs. The
 * service then builds the DTO list, and ReturnMessageUtil turns it into the response string.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.shanxi.tireddrivealarmdetailreport.TiredDriveAlarmInfoDTO;
import com.zw.dataservice.service.supervise.v2013.shanxi.TiredDriveAlarmDetailReportService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Description:  山西-上报疲劳驾驶报警详细信息 </p>
 **/
@RestController
@RequestMapping("/api/alarm/sx/tired_drive_alarm")
@Validated
public class TiredDriveAlarmDetailReportController {

    private final Logger logger = LoggerFactory.getLogger(TiredDriveAlarmDetailReportController.class);

    /**
     * Set once by constructor injection and only read afterwards, so the single controller
     * instance can serve concurrent requests without shared mutable state.
     */
    private TiredDriveAlarmDetailReportService tiredDriveAlarmDetailReportService;

    public TiredDriveAlarmDetailReportController(TiredDriveAlarmDetailReportService tiredDriveAlarmDetailReportService) {
        this.tiredDriveAlarmDetailReportService = tiredDriveAlarmDetailReportService;
    }

    @PostMapping("/report")
    public String getTiredDriveAlarmInfo(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                         @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                         @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime
    ) throws Exception {
        // Reached only after validation passes: a blank monitorIds, or a start or end time
        // rejected by the DateCheckValidator-backed constraint, raises a constraint exception
        // first. monitorIds goes to the service as one unsplit string. Exceptions from the service
        // propagate through the throws clause rather than being turned into a message here.
        List<TiredDriveAlarmInfoDTO> tiredAlarmInfo = tiredDriveAlarmDetailReportService.getTiredAlarmInfo(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(tiredAlarmInfo);
    }

}
