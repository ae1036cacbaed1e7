/*
 * Exposes humidity statistics over HTTP. A POST to /api/sensor/humidity/list binds the request
 * into a query object and validates it. It then passes the query to the injected statistics
 * service and returns the service's result wrapped in the shared success message as a String.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.location.HumiditySensorInfoQueryParam;
import com.zw.dataservice.service.sensor.humidity.HumidityStatisticsService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/humidity")
public class HumidityReportController {
    /**
     * Supplied once through the constructor and final, so every request goes through the same
     * service instance.
     */
    private final HumidityStatisticsService humidityStatisticsService;

    public HumidityReportController(HumidityStatisticsService humidityStatisticsService) {
        this.humidityStatisticsService = humidityStatisticsService;
    }

    /**
     * 获取湿度
     *
     */
    @PostMapping("/list")
    public String humidityStatistic(@Valid HumiditySensorInfoQueryParam queryParam)
            throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(
                humidityStatisticsService.getHumidityStatistics(queryParam));
    }
}
