/*
 * Serves the IO statistics list. POST /api/sensor/io/list binds a single-monitor time query and
 * runs bean validation on it because of @Valid. It returns the service's result wrapped by
 * ReturnMessageUtil's success message.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.io.IoStatisticsService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/io")
public class IoReportController  {
    private final IoStatisticsService service;

    public IoReportController(IoStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取IO统计列表
     *
     */
    @PostMapping("/list")
    public String ioStatistics(@Valid SingleMonitorTimeQueryParam queryParam) throws Exception {
        // Any exception from the service passes straight out of the handler, so no success message
        // is built for that request.
        return ReturnMessageUtil.returnSuccessMessage(service.listIoSensorInfo(queryParam));
    }
}
