/*
 * Serves tyre statistics. POST /api/sensor/tyre/list validates a single-monitor time query and
 * fetches a list of TyreStatistics from the tyre statistics service. It returns that list wrapped
 * in the success message string.
 */
package com.zw.api.controller.sensor;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.location.report.TyreStatistics;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.tyre.TyreStatisticsService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sensor/tyre")
public class TyreReportController {
    private final TyreStatisticsService tyreStatisticsService;

    public TyreReportController(TyreStatisticsService tyreStatisticsService) {
        this.tyreStatisticsService = tyreStatisticsService;
    }

    /**
     * 获取胎压统计信息
     */
    @PostMapping("/list")
    public String tyreStatistics(@Valid SingleMonitorTimeQueryParam queryParam) throws Exception {
        // The list is held in a typed local before it is wrapped. Its size is never checked, so an
        // empty list is still returned as a success.
        List<TyreStatistics> tyreStatistics = tyreStatisticsService.getTyreStatistics(queryParam);
        return ReturnMessageUtil.returnSuccessMessage(tyreStatistics);
    }
}
