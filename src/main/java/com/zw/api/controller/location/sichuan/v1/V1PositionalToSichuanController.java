/*
 * Serves the v1.1 variant of the monitor online-detail report under the same base path as the
 * other Sichuan positional controller. It delegates to
 * SichuanReportService.listMonitorOnlineDetailV1p1 and wraps the result in the standard success
 * message.
 */
package com.zw.api.controller.location.sichuan.v1;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.service.alarm.sichuan.SichuanReportService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 定位上报质量报表
 */
@RestController
@RequestMapping(value = "/api/positional/sichuan")
@Validated
public class V1PositionalToSichuanController {

    private final SichuanReportService sichuanReportService;

    public V1PositionalToSichuanController(SichuanReportService sichuanReportService) {
        this.sichuanReportService = sichuanReportService;
    }

    /**
     * 监控对象在线详情报表列表查询 v1.1 版本接口
     *
     * @param queryParam 包含参数 monitorIds、startTime、endTime
     */
    @PostMapping("/monitor/online/detail/list/v1.1")
    public String listMonitorOnlineDetail(MonitorTimeQueryParam queryParam) throws Exception {
        // The /v1.1 suffix keeps this mapping distinct from the original online-detail path. The
        // parameter has no @Valid, so it is bound but not bean-validated here.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.listMonitorOnlineDetailV1p1(queryParam));
    }

}
