/*
 * Serves oil statistics in two forms under /api/sensor/oil. /list takes a validated single-monitor
 * time query and returns the service's list result. /page takes a validated oil-mile detail query
 * and returns the service's paged result. Both wrap their output with the same success message
 * helper.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.location.OilMileDetailQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.oil.OilStatisticsService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/oil")
@Validated
public class OilReportController {
    private final OilStatisticsService service;

    public OilReportController(OilStatisticsService service) {
        this.service = service;
    }

    /**
     * 获取油量统计详情
     *
     */
    @PostMapping("/list")
    public String oilStatistics(@Valid SingleMonitorTimeQueryParam queryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(service.listOilInfo(queryParam));
    }

    /**
     * 获取油量统计分页
     *
     */
    @PostMapping("/page")
    public String pageOilStatistics(@Valid OilMileDetailQueryParam queryParam) throws Exception {
        // Takes OilMileDetailQueryParam rather than the /list query type, so callers of /page must
        // send that type's fields.
        return ReturnMessageUtil.returnSuccessMessage(service.pageOilInfo(queryParam));
    }

}
