/*
 * Serves oil-wear statistics. POST /api/sensor/oil_wear/list binds and validates a single-monitor
 * time query and asks the oil-wear statistics service for its list. It returns that list wrapped
 * by ReturnMessageUtil.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.oilwear.OilWearStatisticsService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/oil_wear")
@Validated
public class OilWearReportController {
    private final OilWearStatisticsService service;

    public OilWearReportController(OilWearStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取油耗统计列表
     *
     */
    @PostMapping("/list")
    public String oilWearStatistics(@Valid SingleMonitorTimeQueryParam queryParam)
            throws Exception {
        // Exceptions from the service are declared with throws Exception and left for the
        // framework to handle. Nothing here builds an error message.
        return ReturnMessageUtil.returnSuccessMessage(service.listOilWearInfo(queryParam));
    }

}
