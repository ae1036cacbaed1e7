/*
 * Serves OBD statistics. POST /api/sensor/obd/list validates a monitor time query and asks the OBD
 * statistics service for the list. It wraps the service's result in the common success message
 * string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.obd.ObdStatisticsService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/obd")
@Validated
public class ObdReportController {
    /**
     * Constructor-injected and final. The controller holds no other state, so concurrent requests
     * share only this service.
     */
    private final ObdStatisticsService service;

    public ObdReportController(ObdStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取obd统计列表
     *
     */
    @PostMapping("/list")
    public String obdStatistics(@Valid MonitorTimeQueryParam queryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(service.listObdInfo(queryParam));
    }

}
