/*
 * Serves load statistics. POST /api/sensor/load/list binds a load-sensor query from the request
 * and hands it to the load statistics service. It returns the service's result inside the success
 * message string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.location.LoadSensorQueryParam;
import com.zw.dataservice.service.sensor.load.LoadStatisticsService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/load")
@Validated
public class LoadReportController {
    private final LoadStatisticsService service;

    public LoadReportController(LoadStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取载重统计列表
     *
     */
    @PostMapping("/list")
    public String listLoadSensorInfo(LoadSensorQueryParam queryParam)
            throws Exception {
        // The parameter carries no @Valid, so binding does not run bean validation on its fields
        // before this call.
        return ReturnMessageUtil.returnSuccessMessage(service.listLoadInfo(queryParam));
    }
}
