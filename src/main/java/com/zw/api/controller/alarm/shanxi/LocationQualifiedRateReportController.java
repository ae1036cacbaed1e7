/*
 * Serves the location-qualified-rate report for a list of monitored objects over a time range.
 * @Validated on the class enforces the constraints on the required request parameters, which are
 * then passed straight to the report service. The resulting list is wrapped by ReturnMessageUtil.
 * Any exception from that work is rethrown as a ControllerException with a fixed message.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.dataservice.domain.supervise.v2013.shanxi.locationqualifiedratereport.LocationQualifiedRateInfo;
import com.zw.dataservice.service.supervise.v2013.shanxi.LocationQualifiedRateReportService;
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
 * 描述：定位合格率报表
 */
@RestController
@RequestMapping("/api/alarm/sx/location_qualified")
@Validated
public class LocationQualifiedRateReportController {

    private final Logger logger = LoggerFactory.getLogger(LocationQualifiedRateReportController.class);

    private LocationQualifiedRateReportService locationQualifiedRateReportService;

    /**
     * The single constructor is the injection point for the report service; the field is assigned
     * only here.
     */
    public LocationQualifiedRateReportController(LocationQualifiedRateReportService locationQualifiedRateReportService) {
        this.locationQualifiedRateReportService = locationQualifiedRateReportService;
    }

    /**
     * 功能描述:定位合格率报表查询
     * @param monitorIds monitorIds
     * @param startTime startTime
     * @param endTime endTime
     * @return 定位合格率报表记录
     */
    @PostMapping("/report")
    public String getLocationQualifiedRateInfo(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                               @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                               @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime){
        // The three strings go to the service unchanged, so splitting monitorIds and interpreting
        // the time values are left to it.
        try {
            List<LocationQualifiedRateInfo> locationQualifiedRateInfo = this.locationQualifiedRateReportService.getLocationQualifiedRateInfo(monitorIds, startTime, endTime);
            return ReturnMessageUtil.returnSuccessMessage(locationQualifiedRateInfo);
        } catch (Exception e) {
            // The catch covers every Exception from the service and the message wrapper, and the
            // original is kept as the cause.
            throw new ControllerException("定位数据合格率报表查询异常", e);
        }
    }
}
