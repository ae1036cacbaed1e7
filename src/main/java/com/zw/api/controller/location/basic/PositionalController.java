/*
 * Serves HTTP report endpoints under /api/positional: out-of-area time, travel and stop summaries,
 * continuous driving, mileage, latest and historical positions, time-area search, online duration,
 * composite and pass-point statistics. Each handler forwards its request values to one of eleven
 * injected services and hands the result to ReturnMessageUtil.returnSuccessMessage, whose string
 * is returned. Loose parameters are checked by method-level constraints, which Spring applies
 * because the class carries @Validated. Object parameters are bound from the request and checked
 * through @Valid, and some handlers also call checkParam before the service. No state is kept
 * between requests beyond the final service references.
 */
package com.zw.api.controller.location.basic;

import com.alibaba.fastjson.JSON;
import com.zw.api.common.ApiParam;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.location.TimeZoneDetailDTO;
import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.report.LatestLocationInfoDTO;
import com.zw.dataservice.dto.location.report.MileageDetailBO;
import com.zw.dataservice.dto.location.report.MileageStatisticDTO;
import com.zw.dataservice.dto.location.report.OutAreaReportDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.StopMileInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.TravelDetailInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.TravelDistanceReportDTO;
import com.zw.dataservice.param.location.ContinuityQueryParam;
import com.zw.dataservice.param.location.DayOfflineMoveQueryParam;
import com.zw.dataservice.param.location.OfflineMoveBatchHandleParam;
import com.zw.dataservice.param.location.OfflineMoveHandleParam;
import com.zw.dataservice.param.location.PageDivisionMonitorOnlineQueryParam;
import com.zw.dataservice.param.location.PositionalNumStatisticParam;
import com.zw.dataservice.param.location.T809PlatformDateQueryParam;
import com.zw.dataservice.param.location.T809PlatformMonthQueryParam;
import com.zw.dataservice.param.location.TimeZoneQueryParam;
import com.zw.dataservice.param.location.passpoint.MonitorPassPointDetailQueryParam;
import com.zw.dataservice.param.location.passpoint.MonitorPassPointStatisticQueryParam;
import com.zw.dataservice.param.location.passpoint.OrgPassPointStatisticQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorSingleDayQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorMonthQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.param.query.org.OrgSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthParamBean;
import com.zw.dataservice.param.query.org.PageOrgMonthQueryParam;
import com.zw.dataservice.param.query.org.PageSingleOrgMonthDateQueryParam;
import com.zw.dataservice.param.query.org.SingleOrgSingleMonthQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.service.location.history.TrackPlayBackService;
import com.zw.dataservice.service.location.report.ContinuityReportService;
import com.zw.dataservice.service.location.report.LatestLocationInfoService;
import com.zw.dataservice.service.location.report.MileageInfoService;
import com.zw.dataservice.service.location.report.OnlineDurationStatisticService;
import com.zw.dataservice.service.location.report.OutAreaReportService;
import com.zw.dataservice.service.location.report.PassPointStatisticService;
import com.zw.dataservice.service.location.report.VehicleInfoStatisticReportService;
import com.zw.dataservice.service.supervise.v2013.jtt.StopMileReportService;
import com.zw.dataservice.service.supervise.v2013.jtt.TravelMileReportService;
import com.zw.dataservice.utils.CompressionUtil;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 实时坐标相关
 * @ClassName PositionalController
 **/
@Validated
@RestController
@RequestMapping("/api/positional")
public class PositionalController {

    /**
     * The eleven service references are final and set once in the constructor, so every request on
     * every thread uses the same instances and the controller holds no per-request data.
     */
    private final OutAreaReportService outAreaReportService;

    private final TravelMileReportService travelMileReportService;

    private final StopMileReportService stopMileReportService;

    private final ContinuityReportService continuityReportService;

    private final LatestLocationInfoService latestLocationInfoService;

    /**
     * Backs the most endpoints here (seven): the mileage summary and daily reports, the monthly
     * and single-day mileage lists, and the offline-move listing and single and batch handling.
     */
    private final MileageInfoService mileageInfoService;

    private final PositionalService positionalService;

    private final TrackPlayBackService trackPlayBackService;

    private final VehicleInfoStatisticReportService vehicleInfoStatisticService;

    private final OnlineDurationStatisticService onlineDurationStatisticService;

    private final PassPointStatisticService passPointStatisticService;

    /**
     * Spring autowires this single constructor, so adding a service means adding both a final
     * field and a constructor argument; a missing bean stops the controller from being created.
     */
    public PositionalController(OutAreaReportService outAreaReportService, TravelMileReportService travelMileReportService,
                                StopMileReportService stopMileReportService, ContinuityReportService continuityReportService,
                                LatestLocationInfoService latestLocationInfoService, MileageInfoService mileageInfoService,
                                PositionalService positionalService, TrackPlayBackService trackPlayBackService,
                                VehicleInfoStatisticReportService vehicleInfoStatisticService,
                                OnlineDurationStatisticService onlineDurationStatisticService,
                                PassPointStatisticService passPointStatisticService) {
        this.outAreaReportService = outAreaReportService;
        this.travelMileReportService = travelMileReportService;
        this.stopMileReportService = stopMileReportService;
        this.continuityReportService = continuityReportService;
        this.latestLocationInfoService = latestLocationInfoService;
        this.mileageInfoService = mileageInfoService;
        this.positionalService = positionalService;
        this.trackPlayBackService = trackPlayBackService;
        this.vehicleInfoStatisticService = vehicleInfoStatisticService;
        this.onlineDurationStatisticService = onlineDurationStatisticService;
        this.passPointStatisticService = passPointStatisticService;
    }

    /**
     * 获取出省时数
     */
    @PostMapping(value = "/out_province/total_time/report")
    public String getOutProvinceTotalTime(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                                          @DateTimeCheck(message = "时间格式错误",
                                                  dateTime = DateCheckValidator.class, dateTimeMethod = "yyyyMMdd") String endTime,
                                          @NotNull(message = "出区划累计时长不能为空")
                                          @Min(value = 0, message = "出区划累计时长错误") Integer totalTime) throws Exception {
        // totalTime must be present and at least 0, so 0 is accepted and -1 is rejected; @NotNull
        // is needed because @Min treats null as valid. Unlike most time checks here, endTime's
        // annotation names the yyyyMMdd format, and monitorIds is passed on as one unsplit string.
        List<OutAreaReportDTO> outAreaInfoList = outAreaReportService.getData(monitorIds, endTime, totalTime);
        return ReturnMessageUtil.returnSuccessMessage(outAreaInfoList);
    }

    /**
     * 获取行驶简报报表
     */
    @PostMapping(value = "/travel/report")
    public String getTravelReportData(@ApiParam("monitorIds") String monitorIds, @ApiParam("startTime") String startTime,
                                      @ApiParam("endTime") String endTime) throws Exception {
        // The three values carry only @ApiParam and no constraint annotations, so this controller
        // does no blank or format checks before the service gets them.
        List<TravelDistanceReportDTO> mileageData = travelMileReportService.getMileageData(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(mileageData);
    }

    @GetMapping(value = "/travel/list")
    public String getTravelDetail(@NotBlank(message = "监控对象id不能为空") String monitorId,
                                  @DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class) String startTime,
                                  @DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class) String endTime,
                                  @NotNull(message = "数据类型不能为空")
                                  @Max(value = 1, message = "数据类型错误")
                                  @Min(value = 0, message = "数据类型错误") Integer type) throws Exception {
        // @Min(0) and @Max(1) together limit type to 0 or 1, so a value of 2 is rejected, and
        // @NotNull rejects a missing value, which the range checks alone would let through. This
        // endpoint takes a single monitorId, not a list of ids.
        List<TravelDetailInfoDTO> detailInfoDtoList = travelMileReportService.getTravelDetail(monitorId, startTime, endTime, type);
        return ReturnMessageUtil.returnSuccessMessage(detailInfoDtoList);
    }

    /**
     * 获取停车简报报表
     */
    @PostMapping(value = "/stop/report")
    public String getStopReportData(@ApiParam("monitorIds") String monitorIds, @ApiParam("startTime") String startTime,
                                    @ApiParam("endTime") String endTime) throws Exception {
        // Takes the same three unchecked @ApiParam values as the travel report and passes them
        // straight to the stop-report service.
        List<StopMileInfoDTO> stopReportInfo = stopMileReportService.getStopReportInfo(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(stopReportInfo);
    }

    /**
     * 获取连续驾驶报表
     */
    @GetMapping(value = "/continuity/report")
    public String getContinuityReportData(@Valid ContinuityQueryParam queryParam) throws Exception {
        // The request parameters are bound into ContinuityQueryParam and validated through @Valid
        // before this line runs; the service result is returned without any change.
        return ReturnMessageUtil.returnSuccessMessage(continuityReportService.getData(queryParam));
    }

    @PostMapping(value = "/mileage/report")
    public String getMileageReport(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                                   @Pattern(regexp = "^[0-9]{8}", message = "开始时间错误") String startTime,
                                   @Pattern(regexp = "^[0-9]{8}", message = "结束时间错误") String endTime) throws Exception {
        // @Pattern must match the whole value, so "12345678" passes while "1234567" and
        // "123456789" fail. Bean Validation treats null as valid for @Pattern, so an absent
        // startTime or endTime reaches the service as null. Only monitorIds carries @NotBlank.
        List<MileageStatisticDTO> result = mileageInfoService.getMileStatisticInfo(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping(value = "/mileage/daily/report")
    public String getMileDailyReport(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                                   @Pattern(regexp = "^[0-9]{8}", message = "开始时间错误") String startTime,
                                   @Pattern(regexp = "^[0-9]{8}", message = "结束时间错误") String endTime) throws Exception {
        // Uses the same parameter checks as getMileageReport but calls getDailyMileInfo, which
        // returns MileageDetailBO entries rather than MileageStatisticDTO.
        List<MileageDetailBO> result = mileageInfoService.getDailyMileInfo(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取最新定位信息列表
     */
    @PostMapping(value = "/last/list")
    public String getData(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                          @DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class) String startTime,
                          @DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class) String endTime) throws Exception {
        // The time checks here name no dateTimeMethod, so they use the annotation's default
        // format, unlike the yyyyMMdd check on the out-of-area endpoint.
        List<LatestLocationInfoDTO> monitorNewPosition = latestLocationInfoService.getMonitorNewPosition(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(monitorNewPosition);
    }

    @GetMapping(value = "/history/list")
    public String getPositionalData(@NotBlank(message = "监控对象id不能为空") String monitorId,
                                    @DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class) String startTime,
                                    @DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class) String endTime) throws Exception {
        // The history query uses a single monitorId and a time range; the full point list is
        // loaded into memory before it is encoded.
        List<PositionalDTO> positionalData = positionalService.getHistoryPositionalData(monitorId, startTime, endTime);
        // The list is turned into JSON text with fastjson and then compressed by CompressionUtil,
        // so the response carries a compressed string in place of the list, and a client has to
        // decompress it and parse the JSON to get the points back.
        String compressData = CompressionUtil.compress(JSON.toJSONString(positionalData));
        return ReturnMessageUtil.returnSuccessMessage(compressData);
    }

    @PostMapping(value = "/time_area/list")
    public String timeAreaSearch(@Valid TimeZoneQueryParam timeZoneQueryParam) throws Exception {
        // The service's result map, from string keys to lists of TimeZoneDetailDTO, is returned as
        // it comes, with no filtering or reordering here.
        Map<String, List<TimeZoneDetailDTO>> timeZoneDetailMap = trackPlayBackService.timeAreaSearch(timeZoneQueryParam);
        return ReturnMessageUtil.returnSuccessMessage(timeZoneDetailMap);
    }

    @GetMapping(value = "/mileage_stats/list")
    public String getOffLineMileageStatisticData(@NotBlank(message = "监控对象id不能为空") String monitorId, @DateTimeCheck(message = "开始时间格式错误",
                                                 dateTime = DateCheckValidator.class) String startTime,
                                                 @DateTimeCheck(message = "结束时间格式错误",
                                                 dateTime = DateCheckValidator.class) String endTime,
                                                 @DateTimeCheck(message ="月份格式错误", dateTime = DateCheckValidator.class,
                                                         dateTimeMethod = "yyyyMM") String month) throws Exception {
        // month is checked with the yyyyMM format on top of the start and end time checks, and all
        // four values go to the service in the order they are declared.
        List<MileageStatisticInfo> mileageStatisticInfoList = trackPlayBackService.getOffLineMileageStatisticData(monitorId, startTime, endTime, month);
        return ReturnMessageUtil.returnSuccessMessage(mileageStatisticInfoList);
    }

    @GetMapping(value = "/status/monitor/list")
    public String getNumberStatisticInfo(@Valid PositionalNumStatisticParam param) throws Exception {
        // The object is validated through @Valid, and the statistic is looked up by
        // getMonitorPositionalNumStatisticByUserName with the whole parameter object.
        return ReturnMessageUtil.returnSuccessMessage(positionalService.getMonitorPositionalNumStatisticByUserName(param));
    }

    /***************************************************里程统计************************************************************/

    @PostMapping(value = "/month/mile/list")
    public String listMonthMileStatistic(@Valid MonitorSingleMonthQueryParam queryParam) throws Exception {
        // MonitorSingleMonthQueryParam is also the input type of the two monitor online-duration
        // endpoints further down, so a change to its constraints affects all three.
        return ReturnMessageUtil.returnSuccessMessage(mileageInfoService.listMonitorMonthEveryDayGpsMile(queryParam));
    }

    @PostMapping(value = "/date/mile/list")
    public String listDayMileStatus(@Valid MonitorSingleDayQueryParam queryParam) throws Exception {
        // checkParam runs after annotation validation and before the service call, so any
        // exception it throws ends the request before mileage data is read.
        queryParam.checkParam();
        // Runs only when checkParam returns normally; the day's mileage list is passed to the
        // success wrapper unchanged.
        return ReturnMessageUtil.returnSuccessMessage(mileageInfoService.listMonitorDateMile(queryParam));
    }

    /***************************************************里程统计详情************************************************************/

    @PostMapping(value = "/date/offline_move/list")
    public String listOfflineMoveInfo(@Valid DayOfflineMoveQueryParam queryParam) throws Exception {
        // The same order holds: binding validation, then checkParam, then the service. Moving the
        // service call above checkParam would let values that fail those checks reach the query.
        queryParam.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(mileageInfoService.listMonitorDayOfflineMoveInfo(queryParam));
    }

    @PutMapping(value = "/handle/offline_move")
    public String handleOfflineMove(@Valid OfflineMoveHandleParam handleParam) throws Exception {
        // For this PUT the check comes before the change, so a rejected request leaves the
        // offline-move records untouched.
        handleParam.checkParam();
        mileageInfoService.handleOfflineMoveInfo(handleParam);
        // The success message is built without a payload, and only after handleOfflineMoveInfo
        // returns without throwing.
        return ReturnMessageUtil.returnSuccessMessage();
    }

    @PutMapping(value = "/handle/offline_move/batch")
    public String handleBatchOfflineMove(@Valid OfflineMoveBatchHandleParam handleParam) throws Exception {
        // The batch parameter goes through @Valid and checkParam in the same order as the single
        // handler before batchHandleOfflineMoveInfo runs, and the response carries no payload.
        handleParam.checkParam();
        mileageInfoService.batchHandleOfflineMoveInfo(handleParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /***************************************************综合统计************************************************************/
    @PostMapping(value = "/org/month/composite/statistic/page")
    public String listOrgCompositeStatisticInfo(@Valid PageOrgMonthQueryParam queryParam) throws Exception {
        // Each of the four composite endpoints uses its own parameter type and calls a different
        // vehicleInfoStatisticService method; this one takes the paged organisation-month query.
        return ReturnMessageUtil.returnSuccessMessage(vehicleInfoStatisticService.listOrgMonitorOnlineCompositeStatistic(queryParam));
    }

    @PostMapping(value = "/org/month/day/composite/statistic/detail/avg")
    public String orgMonitorOnlineCompositeDetailAvgStatistic(@Valid OrgSingleMonthQueryParam queryParam) throws Exception{
        // Takes an OrgSingleMonthQueryParam and returns the value of
        // orgCompositeDetailAvgStatistic as it comes.
        return ReturnMessageUtil.returnSuccessMessage(vehicleInfoStatisticService.orgCompositeDetailAvgStatistic(queryParam));
    }

    @PostMapping(value = "/org/month/day/composite/statistic/detail")
    public String orgMonitorOnlineCompositeDetail(@Valid SingleOrgSingleMonthQueryParam queryParam) throws Exception{
        // The single-organisation, single-month form uses SingleOrgSingleMonthQueryParam and
        // returns singleOrgMonthCompositeDetail's result.
        return ReturnMessageUtil.returnSuccessMessage(vehicleInfoStatisticService.singleOrgMonthCompositeDetail(queryParam));
    }

    @PostMapping(value = "/org/monitor/composite/statistic/detail/page")
    public String listOrgMonitorCompositeStatisticInfo(@Valid PageSingleOrgMonthDateQueryParam queryParam) throws Exception {
        // The paged monitor detail within one organisation uses PageSingleOrgMonthDateQueryParam
        // and calls orgMonthMonitorCompositeDetail.
        return ReturnMessageUtil.returnSuccessMessage(vehicleInfoStatisticService.orgMonthMonitorCompositeDetail(queryParam));
    }

    /***************************************************上下线统计************************************************************/

    @PostMapping(value = "/org/month/online/duration/page")
    public String pageOrgMonthOnlineDurationStatistic(@Valid PageOrgMonthParamBean queryParam) throws Exception {
        // The seven online-duration endpoints all go through onlineDurationStatisticService; this
        // one takes PageOrgMonthParamBean, not PageOrgMonthQueryParam.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.listOrgMonthOnlineDurationStatistic(queryParam));
    }

    @PostMapping(value = "/monitor/month/online/duration/page")
    public String pageMonitorMonthOnlineDurationStatistic(@Valid PageMonitorMonthQueryParam queryParam) throws Exception {
        // Binds PageMonitorMonthQueryParam and returns listMonitorMonthOnlineDurationStatistic's
        // result as it comes.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.listMonitorMonthOnlineDurationStatistic(queryParam));
    }

    @PostMapping(value = "/division/month/online/duration")
    public String pageDivisionMonthOnlineDurationStatistic(@Valid PageDivisionMonitorOnlineQueryParam queryParam) throws Exception {
        // The division query binds PageDivisionMonitorOnlineQueryParam and calls
        // listDivisionMonthOnlineDurationStatistic.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.listDivisionMonthOnlineDurationStatistic(queryParam));
    }

    @PostMapping(value = "/t809/month/connection/statistic/page")
    public String listMonthT809ConnectionStatistic(@Valid T809PlatformMonthQueryParam queryParam) throws Exception {
        // The monthly connection statistic binds T809PlatformMonthQueryParam and calls
        // list809PlatformMonthOnlineDurationStatistic.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.list809PlatformMonthOnlineDurationStatistic(queryParam));
    }

    @PostMapping(value = "/t809/month/date/connection/detail/page")
    public String listT809ConnectionDetail(@Valid T809PlatformDateQueryParam queryParam) throws Exception {
        // The date-level detail binds T809PlatformDateQueryParam and calls
        // list809PlatformMonthOnlineDurationDetail.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.list809PlatformMonthOnlineDurationDetail(queryParam));
    }

    @PostMapping(value = "/monitor/online/statistic")
    public String getMonthMonitorOnlineStatistic(@Valid MonitorSingleMonthQueryParam queryParam) throws Exception {
        // Shares its input type with the handler below; the two differ only in calling
        // listMonitorMonthOnlineDuration rather than listMonitorMonthEveryDayDuration.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.listMonitorMonthOnlineDuration(queryParam));
    }

    @PostMapping(value = "/monitor/date/online/detail")
    public String listMonitorOnlineDetail(@Valid MonitorSingleMonthQueryParam queryParam) throws Exception {
        // Uses the same MonitorSingleMonthQueryParam as the handler above but calls
        // listMonitorMonthEveryDayDuration.
        return ReturnMessageUtil.returnSuccessMessage(onlineDurationStatisticService.listMonitorMonthEveryDayDuration(queryParam));
    }

    /***************************************************途经点统计************************************************************/
    @PostMapping(value = "/org/pass/point/statistic/page")
    public String pageOrgPassPointStatistic(@Valid OrgPassPointStatisticQueryParam queryParam) throws Exception{
        // Each of the three pass-point endpoints has its own @Valid parameter type and calls the
        // matching passPointStatisticService method.
        return ReturnMessageUtil.returnSuccessMessage(passPointStatisticService.listOrgPassPointStatistic(queryParam));
    }

    @PostMapping(value = "/monitor/pass/point/statistic/page")
    public String pageMonitorPassPointStatistic(@Valid MonitorPassPointStatisticQueryParam queryParam) throws Exception{
        // Binds MonitorPassPointStatisticQueryParam and returns listMonitorPassPointStatistic's
        // result as it comes.
        return ReturnMessageUtil.returnSuccessMessage(passPointStatisticService.listMonitorPassPointStatistic(queryParam));
    }

    @PostMapping(value = "/monitor/pass/point/detail/page")
    public String pageMonitorPassPointDetail(@Valid MonitorPassPointDetailQueryParam queryParam) throws Exception{
        // Binds MonitorPassPointDetailQueryParam and returns listMonitorPassPointDetail's result
        // as it comes.
        return ReturnMessageUtil.returnSuccessMessage(passPointStatisticService.listMonitorPassPointDetail(queryParam));
    }

    @PostMapping(value = "/monitor/coordinate")
    public String listMonitorCoordinateByTime(@Valid SingleMonitorTimeQueryParam queryParam) throws Exception {
        // Unlike the history list, these coordinates are returned as the service gives them, with
        // no JSON encoding or compression here.
        return ReturnMessageUtil.returnSuccessMessage(positionalService.listMonitorCoordinatesByTime(queryParam));
    }

}
