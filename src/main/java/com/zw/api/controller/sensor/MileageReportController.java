/*
 * Serves mileage statistics. POST /api/sensor/mileage/list validates a single-monitor time query
 * and returns the mileage service's result wrapped as a success message.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.mileage.MileageStatisticsService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/mileage")
public class MileageReportController {
    private final MileageStatisticsService service;

    public MileageReportController(MileageStatisticsService service) {
        this.service = service;
    }

    @PostMapping("/list")
    public String mileageStatistics(@Valid SingleMonitorTimeQueryParam queryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(service.listMileageInfo(queryParam));
    }

}
