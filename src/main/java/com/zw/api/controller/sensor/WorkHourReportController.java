/*
 * Serves work-hour statistics. POST /api/sensor/work_hour/list binds and validates a work-hour
 * sensor query and asks the work-hour statistics service for the details. It returns them wrapped
 * in the success message string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.location.WorkHourSensorQueryParam;
import com.zw.dataservice.service.sensor.workhour.WorkHourStatisticsService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/work_hour")
@Validated
public class WorkHourReportController {
    private final WorkHourStatisticsService service;

    public WorkHourReportController(WorkHourStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取工时统计详情
     *
     */
    @PostMapping("/list")
    public String workHourStatistics(@Valid WorkHourSensorQueryParam queryParam)
            throws Exception {
        // The success wrapper is applied on every return. Failures surface only as exceptions
        // thrown from validation or from the service call.
        return ReturnMessageUtil.returnSuccessMessage(service.listWorkHourInfo(queryParam));
    }


}
