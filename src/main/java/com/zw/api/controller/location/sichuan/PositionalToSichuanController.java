/*
 * Exposes POST endpoints under /api/positional/sichuan that return location-reporting statistics
 * for monitored objects and organizations. Spring method validation, switched on by @Validated,
 * checks the annotated parameters before a handler body runs. Each handler passes its inputs
 * unchanged to either LocationStatisticService or SichuanReportService and wraps the returned data
 * with ReturnMessageUtil.returnSuccessMessage. The handlers share no state beyond the two injected
 * services and need no call order. Only the break-detail endpoint changes the payload: it
 * serializes the result to JSON and compresses it before wrapping.
 */
package com.zw.api.controller.location.sichuan;

import com.alibaba.fastjson.JSON;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.sichuan.ExceptionLocationParam;
import com.zw.dataservice.dto.supervise.v2013.sichuan.BreakDetailBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.ExceptionLocationStatisticDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.LastLocationInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.LocationStatisticDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.MonitorStatisticBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.OfflineMoveDetailBO;
import com.zw.dataservice.param.query.monitor.MonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.PageMaxMonitorMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorTimeQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthQueryParam;
import com.zw.dataservice.param.query.org.PageOrgSingleMonthQueryParam;
import com.zw.dataservice.service.alarm.sichuan.SichuanReportService;
import com.zw.dataservice.service.supervise.v2013.jtt.LocationStatisticService;
import com.zw.dataservice.utils.CompressionUtil;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 位置信息统计（四川）
 */
@RestController
@RequestMapping(value = "/api/positional/sichuan")
@Validated
public class PositionalToSichuanController {

    /**
     * Used by the summary, daily, exception, last-position, break and offline-move handlers, which
     * take loose monitorIds and time strings or a single parameter object.
     */
    private final LocationStatisticService locationStatisticService;
    /**
     * Backs the mileage, online-rate, online-detail and track-unbroken-rate handlers, which all
     * take query parameter objects instead of loose strings.
     */
    private final SichuanReportService    sichuanReportService;

    /**
     * This is the only constructor, so Spring injects both services through it and the final
     * fields are set once before any request is served.
     */
    public PositionalToSichuanController(LocationStatisticService locationStatisticService, SichuanReportService sichuanReportService) {
        this.locationStatisticService = locationStatisticService;
        this.sichuanReportService = sichuanReportService;
    }

    /**
     * 监控对象位置信息统计（位置数据上报情况汇总）
     *
     * @param monitorIds ['id'] 监控对象id
     * @param startTime  excity[date] 起始时间
     * @param endTime    excity[date] 结束时间
     */
    @PostMapping("/report")
    public String getLocationInfo(
            @NotBlank(message = "监控对象id不能为空") String monitorIds,
            @NotBlank(message = "查询开始时间不能为空") @Pattern(regexp = "^[0-9]{8}", message = "开始时间格式错误") String startTime,
            @NotBlank(message = "查询结束时间不能为空") @Pattern(regexp = "^[0-9]{8}", message = "结束时间格式错误") String endTime
    ) throws Exception {
        // The time strings reach the service only after validation. @Pattern must match the whole
        // value, so exactly eight digits pass, while a ten-character value with dashes is rejected
        // before this call.
        List<LocationStatisticDTO> result = locationStatisticService.listLocationStatistic(monitorIds, startTime, endTime);
        // The list goes to the success wrapper without any further processing.
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 监控对象位置信息统计（按天为单位）
     *
     * @param monitorIds ['id'] 监控对象id
     * @param startTime  excity[date] 起始时间
     * @param endTime    excity[date] 结束时间
     */
    @PostMapping("/daily/report")
    public String getDailyLocationInfo(
            @NotBlank(message = "监控对象id不能为空") String monitorIds,
            @NotBlank(message = "查询开始时间不能为空") @Pattern(regexp = "^[0-9]{8}", message = "开始时间格式错误") String startTime,
            @NotBlank(message = "查询结束时间不能为空") @Pattern(regexp = "^[0-9]{8}", message = "结束时间格式错误") String endTime
    ) throws Exception {
        // Takes the same inputs and eight-digit checks as the summary endpoint but calls a
        // different service query and returns MonitorStatisticBO rows.
        List<MonitorStatisticBO> result = locationStatisticService.listMonitorStatistic(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 监控对象异常位置统计（位置信息定位情况汇总）
     *
     * @param param 包含参数 monitorIds、startTime、endTime，示例：['id'] excity[date] excity[date]
     */
    @PostMapping("/exception/report")
    public String getExceptionStatistic(
            @Valid ExceptionLocationParam param
    ) throws Exception {
        // Validation here comes from @Valid, so the constraints are the ones declared on
        // ExceptionLocationParam's fields, not on this method's parameters.
        List<ExceptionLocationStatisticDTO> result = locationStatisticService.listExceptionLocationStatistic(param);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取监控对象最后时间状态信息
     *
     * @param monitorIds ['id']
     */
    @PostMapping("/last/list")
    public String getLastLocation(
            @NotBlank(message = "监控对象id不能为空") String monitorIds
    ) throws Exception {
        // Only monitorIds is required. A blank value fails @NotBlank, and the service interprets
        // what the string contains.
        List<LastLocationInfoDTO> result = locationStatisticService.listLastLocationInfo(monitorIds);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取监控对象断油断电情况，结果压缩后返回
     *
     * @param monitorIds ['id']
     * @param startTime  excity[yyyyMMddHHmmss]
     * @param endTime    excity[yyyyMMddHHmmss]
     */
    @PostMapping("/break/list")
    public String getBreakDetail(
            @NotBlank(message = "监控对象id不能为空") String monitorIds,
            @NotBlank(message = "查询开始时间不能为空") @Pattern(regexp = "^[0-9]{14}", message = "开始时间格式错误") String startTime,
            @NotBlank(message = "查询结束时间不能为空") @Pattern(regexp = "^[0-9]{14}", message = "结束时间格式错误") String endTime
    ) throws Exception {
        // Break and offline-move queries take 14-digit times, so each bound carries the time of
        // day as well as the date. An 8-digit value that passes the daily endpoints fails @Pattern
        // here.
        List<BreakDetailBO> result = locationStatisticService.listBreakDetail(monitorIds, startTime, endTime);
        // The result list is turned into a JSON string with fastjson and then compressed. Clients
        // therefore receive compressed text inside the success envelope and must undo the
        // compression before parsing the JSON.
        String compressData = CompressionUtil.compress(JSON.toJSONString(result));
        return ReturnMessageUtil.returnSuccessMessage(compressData);
    }

    /**
     * 获取监控对象离线拖动情况
     *
     * @param monitorIds ['id']
     * @param startTime  excity[yyyyMMddHHmmss]
     * @param endTime    excity[yyyyMMddHHmmss]
     */
    @PostMapping("/offline_move/list")
    public String getOffLineMove(
            @NotBlank(message = "监控对象id不能为空") String monitorIds,
            @NotBlank(message = "查询开始时间不能为空") @Pattern(regexp = "^[0-9]{14}", message = "开始时间格式错误") String startTime,
            @NotBlank(message = "查询结束时间不能为空") @Pattern(regexp = "^[0-9]{14}", message = "结束时间格式错误") String endTime
    ) throws Exception {
        // Uses the same 14-digit bounds as the break query, but this result is returned
        // uncompressed.
        List<OfflineMoveDetailBO> result = locationStatisticService.listOfflineMoveDetail(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 监控对象车辆里程汇总报表
     *
     * @param queryParam 包含参数 monitorIds、startTime、endTime
     */
    @PostMapping("/monitor/mileage/statistic/list")
    public String listMonitorMileageReport(@Valid MonitorTimeQueryParam queryParam) throws Exception {
        // @Valid applies the constraints declared on MonitorTimeQueryParam, and the service result
        // is wrapped directly.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.listMonitorMileageReport(queryParam));
    }

    /**
     * 监控对象月度车辆里程明细
     *
     * @param queryParam 包含参数 monitorId、year、month
     */
    @PostMapping("/monitor/month/mileage/detail/list")
    public String listMonitorMonthDayMileReport(@Valid MonitorSingleMonthQueryParam queryParam) throws Exception {
        // Takes a month-scoped query object, validated with @Valid and passed straight to the
        // service.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.listMonitorMonthDayMileReport(queryParam));
    }

    /**
     * 集团(企业)月内各车辆在线率查询
     *
     * @param queryParam 包含参数 orgId、year、month、pageSize、pageIndex
     */
    @PostMapping("/org/month/monitor/online_rate/page")
    public String listOrgVehicleMonthOnlineRate(@Valid PageOrgMonthQueryParam queryParam) throws Exception {
        // This handler only validates and forwards the organization month query. Any paging
        // happens inside pageOrgMonthVehicleOnlineRate.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.pageOrgMonthVehicleOnlineRate(queryParam));
    }

    /**
     * 监控对象月内在线率查询
     *
     * @param queryParam 包含参数 monitorIds、year、month、pageSize、pageIndex
     */
    @PostMapping("/monitor/month/online_rate/page")
    public String listMonitorMonthOnlineRate(@Valid PageMaxMonitorMonthQueryParam queryParam) throws Exception {
        // Follows the same flow for a set of monitors. Its parameter type differs from the
        // organization query, so this endpoint binds different request fields.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.pageVehicleMonthOnlineRate(queryParam));
    }

    /**
     * 监控对象在线详情报表列表查询
     *
     * @param queryParam 包含参数 monitorIds、startTime、endTime
     */
    @PostMapping("/monitor/online/detail/list")
    public String listMonitorOnlineDetail(@Valid MonitorTimeQueryParam queryParam) throws Exception {
        // Shares its parameter type with the mileage summary, so both endpoints accept the same
        // fields but call different service queries.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.listMonitorOnlineDetail(queryParam));
    }

    /**
     * 集团月度轨迹不脱落百分比统计查询
     *
     * @param queryParam 包含参数 orgId、year、month、pageSize、pageIndex
     */
    @PostMapping("/track_unbroken_rate/org/month/page")
    public String pageOrgMonthTrackUnbrokenRate(PageOrgSingleMonthQueryParam queryParam) {
        // This parameter has no @Valid, so Spring binds it from the request but runs no bean
        // validation before the service call.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.pageOrgMonthTrackUnbrokenRate(queryParam));
    }

    /**
     * 监控对象月度轨迹不脱落百分比统计查询
     *
     * @param queryParam 包含参数 monitorId、year、month、pageSize、pageIndex
     */
    @PostMapping("/track_unbroken_rate/monitor/month/page")
    public String pageMonitorMonthTrackUnbrokenRate(PageMonitorSingleMonthQueryParam queryParam) {
        // Monitor-level counterpart of the organization query above, bound and forwarded the same
        // way without @Valid.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.pageMonitorMonthTrackUnbrokenRate(queryParam));
    }

    /**
     * 监控对象轨迹不脱落百分比里程明细
     *
     * @param queryParam 包含参数 monitorId、startTime、endTime、pageSize、pageIndex
     */
    @PostMapping("/track_unbroken_rate/monitor/mile/detail/page")
    public String pageMonitorTrackUnbrokenRateDetail(PageMonitorTimeQueryParam queryParam) {
        // Takes a time range instead of a month, binds it through PageMonitorTimeQueryParam and
        // hands it to the mile-detail service query.
        return ReturnMessageUtil.returnSuccessMessage(sichuanReportService.pageMonitorTrackUnbrokenMileDetail(queryParam));
    }

}
