/*
 * Serves temperature statistics. POST /api/sensor/temp/list validates a temperature-sensor query
 * and passes it to the temperature statistics service. It returns the service's result wrapped in
 * the success message string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.location.TempSensorQueryParam;
import com.zw.dataservice.service.sensor.temp.TempStatisticsService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/temp")
public class TempReportController {
    /**
     * Set once by constructor injection. The handler reads this field and keeps no other state.
     */
    private final TempStatisticsService  service;

    public TempReportController(TempStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取温度
     *
     */
    @PostMapping("/list")
    public String tempStatistics(@Valid TempSensorQueryParam tempSensorQueryParam)
            throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(service.listTempInfo(tempSensorQueryParam));
    }
}
