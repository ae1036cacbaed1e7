/*
 * Serves the oil_mass_mile statistics list. POST /api/sensor/oil_mass_mile/list takes a validated
 * monitor time query and delegates to the injected statistics service. It returns the service's
 * result in the success message string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.oilmassmile.OilMassMileStatisticsService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/oil_mass_mile")
@Validated
public class OilMassMileReportController {
    private final OilMassMileStatisticsService service;

    public OilMassMileReportController(OilMassMileStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取油量统计详情
     *
     */
    @PostMapping("/list")
    public String oilMassMileStatistics(@Valid MonitorTimeQueryParam queryParam) throws Exception {
        // Validation runs before this line, so the service only receives query objects that passed
        // their constraints. Exceptions from the service propagate to the caller unchanged.
        return ReturnMessageUtil.returnSuccessMessage(
                service.listOilMassMileStatistics(queryParam));
    }

}
