/*
 * Serves veer statistics. POST /api/sensor/veer/list validates a veer-sensor query and delegates
 * to the veer statistics service. It returns the service's result inside the success message
 * string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.location.VeerSensorQueryParam;
import com.zw.dataservice.service.sensor.veerch.VeerStatisticsService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/veer")
@Validated
public class VeerReportController {
    private final VeerStatisticsService service;

    public VeerReportController(VeerStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取转向统计列表
     *
     */
    @PostMapping("/list")
    public String veerStatistics(@Valid VeerSensorQueryParam queryParam)
            throws Exception {
        // Whatever the service returns is passed to the wrapper unchanged. The controller adds no
        // filtering or mapping.
        return ReturnMessageUtil.returnSuccessMessage(service.listVeerInfo(queryParam));
    }


}
