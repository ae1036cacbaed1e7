/*
 * Collects the Sichuan-facing alarm query endpoints under /api/alarm/sichuan. They cover a
 * besides-time alarm search and over-speed, fatigue-driving, continuous-speed, unusual-move,
 * course-deviation and device-failure statistics. Every handler follows the same path: Spring
 * binds request parameters into a query-parameter object, @Valid triggers bean validation, a
 * service computes the result, and ReturnMessageUtil wraps it into the response string. The six
 * services arrive through the constructor into final fields, and the controller keeps no other
 * state. Only the two org time-range endpoints add an explicit checkParam step before their
 * service call.
 */
package com.zw.api.controller.alarm.sichuan;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.param.alarm.AlarmSearchParam;
import com.zw.dataservice.param.alarm.sichuan.coursedeviation.OrgMonitorMonthQueryParam;
import com.zw.dataservice.param.alarm.sichuan.coursedeviation.OrgMonthDetailQueryParam;
import com.zw.dataservice.param.alarm.sichuan.coursedeviation.OrgMonthStatisticQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorDateQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.PageSingleMonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorDateQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthParamBean;
import com.zw.dataservice.param.query.org.SignOrgDateQueryParam;
import com.zw.dataservice.param.query.org.SignOrgMonthPageQueryParam;
import com.zw.dataservice.param.query.org.SingleOrgSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.UserOrgTimeQueryParam;
import com.zw.dataservice.service.alarm.base.AlarmSearchService;
import com.zw.dataservice.service.alarm.sichuan.DeviceFailureService;
import com.zw.dataservice.service.alarm.sichuan.SichuanCourseDeviationInfoService;
import com.zw.dataservice.service.alarm.sichuan.SichuanFatigueDriveInfoService;
import com.zw.dataservice.service.alarm.sichuan.SichuanOverSpeedInfoService;
import com.zw.dataservice.service.alarm.sichuan.SichuanUnusualMoveService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>Description: 报警信息转到四川接口 </p>
 **/

@RestController
@RequestMapping("/api/alarm/sichuan")
@Validated
public class AlarmInfoToSichuanController {

    /**
     * Used only by the besides-time search; every other alarm category goes through one of the
     * Sichuan-specific services below.
     */
    private final AlarmSearchService alarmSearchService;

    /**
     * Shared by the over_speed endpoints and the continuous/speed distribution endpoints, so a
     * change to this service affects both groups.
     */
    private final SichuanOverSpeedInfoService overSpeedInfoService;

    /**
     * Backs only the fatigued endpoints, which largely mirror the over-speed ones in paths and
     * parameter types.
     */
    private final SichuanFatigueDriveInfoService fatigueDriveInfoService;

    private final SichuanUnusualMoveService unusualMoveService;

    /**
     * Backs every course_deviation path. The parameter type differs per endpoint: org month, org
     * month detail, single org month, org monitor month, monitor month, single monitor month, and
     * a paged single-monitor time range.
     */
    private final SichuanCourseDeviationInfoService courseDeviationInfoService;

    private final DeviceFailureService deviceFailureService;

    /**
     * With one constructor, Spring supplies all six services here. The final fields keep that
     * wiring fixed for the controller's lifetime.
     */
    public AlarmInfoToSichuanController(AlarmSearchService alarmSearchService,
                                        SichuanOverSpeedInfoService overSpeedInfoService,
                                        SichuanFatigueDriveInfoService fatigueDriveInfoService,
                                        SichuanUnusualMoveService unusualMoveService,
                                        SichuanCourseDeviationInfoService courseDeviationInfoService,
                                        DeviceFailureService deviceFailureService) {
        this.alarmSearchService = alarmSearchService;
        this.overSpeedInfoService = overSpeedInfoService;
        this.fatigueDriveInfoService = fatigueDriveInfoService;
        this.unusualMoveService = unusualMoveService;
        this.courseDeviationInfoService = courseDeviationInfoService;
        this.deviceFailureService = deviceFailureService;
    }


    /**
     * 查询除指定时间段之外的报警信息
     *
     * @param alarmSearchParam 请求参数
     * @return String
     * @throws Exception 参数异常
     */
    @PostMapping(value = "/besides_time/list")
    public String queryDayBesidesSpecifiedTimeAlarm(@Valid AlarmSearchParam alarmSearchParam) throws Exception {
        // With no @RequestBody, AlarmSearchParam is filled from query or form parameters. If
        // @Valid rejects it, Spring raises a binding exception and this line is never reached.
        // Whatever list the service returns is wrapped directly, with no paging or filtering in
        // this layer.
        List<AlarmHandleDTO> result = alarmSearchService.getDayBesidesSpecifiedTimeAlarm(alarmSearchParam);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 根据企业ID区分查询单位及子单位当天的一类超速车辆数或二类超速车辆数；
     * 根据企业ID区分查询单位及子单位当月的超速车辆数；
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @GetMapping("over_speed/org/child/list")
    public String listOrgAndChildOrgOverSpeedStatistic(@Valid SignOrgMonthPageQueryParam queryParam) throws Exception {
        // SignOrgMonthPageQueryParam also feeds the over-speed org monitor list and two fatigued
        // org endpoints. A field added to it for one endpoint therefore becomes a bound request
        // parameter for all four.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.listOrgOverSpeedStatisticInfo(queryParam));
    }

    /**
     * 根据子单位ID查询当天超速车辆数及父单位当天超速车辆数信息
     *
     * @param groupInfoQueryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @GetMapping("over_speed/org/statistic/detail")
    public String getOrgOverSpeedStatisticDetail(@Valid SignOrgDateQueryParam groupInfoQueryParam) throws Exception {
        // Takes the date-scoped SignOrgDateQueryParam rather than the month-paged type. The
        // fatigued statistic detail endpoint uses the same type, so both accept identical
        // parameters.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.getOrgOverSpeedStatistic(groupInfoQueryParam));
    }

    /**
     * 查询单位区县超速排行
     *
     * @param pageMonthQueryParam 请求参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("over_speed/org/list")
    public String listOrgOverSpeedStatistic(@Valid PageOrgMonthParamBean pageMonthQueryParam) throws Exception {
        // Mapped as POST, while the org child list above is GET. Clients must use the method on
        // each mapping; Spring answers a mismatched method with 405 before any handler runs.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.listOrgOverSpeedRankInfo(pageMonthQueryParam));
    }

    /**
     * 查询单位车辆当月超速报警统计信息
     *
     * @param signOrgMonthPageQueryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @GetMapping("/over_speed/org/monitor/list")
    public String getOrgMonitorMonthOverSpeedDetail(@Valid SignOrgMonthPageQueryParam signOrgMonthPageQueryParam) throws Exception {
        // This path begins with a slash while its siblings do not. Spring inserts the separator
        // when joining with the class-level prefix, so both forms resolve under
        // /api/alarm/sichuan.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.listOrgMonitorMonthOverSpeedInfo(signOrgMonthPageQueryParam));
    }

    /**
     * 查询当月所有车辆超速报警统计信息
     *
     * @param monitorQueryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("over_speed/monitor/list")
    public String getMonitorMonthOverSpeedDetail(@Valid PageMonitorMonthQueryParam monitorQueryParam) throws Exception {
        // Shares PageMonitorMonthQueryParam with the rank list endpoint. The two differ only in
        // the service method called: detail here, rank there.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.getMonitorOverSpeedDetail(monitorQueryParam));
    }

    /**
     * 查询车辆当天超速报警统计信息
     *
     * @param singleMonitor 单车多天查询参数
     * @return String
     * @throws Exception 异常
     */
    @GetMapping("over_speed/monitor/statistic/detail")
    public String getSignMonitorStatistic(@Valid SingleMonitorDateQueryParam singleMonitor) throws Exception {
        // SingleMonitorDateQueryParam scopes the query to one monitor. The fatigued statistic
        // detail endpoint takes the same type.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.getMonitorStatisticInfo(singleMonitor));
    }


    /**
     * 查询当月所有车辆超速报警统计排行
     *
     * @param queryParam 请求参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("over_speed/monitor/rank/list")
    public String getMonitorStatistic(@Valid PageMonitorMonthQueryParam queryParam) throws Exception {
        // Any ordering comes from getMonitorRankInfo; nothing is sorted in this layer.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.getMonitorRankInfo(queryParam));
    }

    /**
     * 查询车辆当天超速情况
     *
     * @param queryParam 请求参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("over_speed/monitor/detail/list")
    public String getMonitorOverSpeedDetailList(@Valid PageMonitorTimeQueryParam queryParam) throws Exception {
        // PageMonitorTimeQueryParam carries the time range and paging. The fatigued detail list
        // reuses it, so both endpoints accept the same parameters.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.listMonitorOverSpeedDetail(queryParam));
    }



    /**
     * 查询当天疲劳驾驶单位排行及单位子单位当天的车辆数信息
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 查询参数异常
     */
    @GetMapping("fatigued/org/child/list")
    public String getOrgFatiguedDrive(@Valid SignOrgMonthPageQueryParam queryParam) throws Exception {
        // Mirrors the over-speed org child list, with the same parameter type and GET method, but
        // the counts come from the fatigue service.
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.listOrgNumStatistic(queryParam));
    }

    /**
     * 根据子单位ID查询当天疲劳驾驶车辆数及父单位当天疲劳驾驶车辆数信息
     *
     * @param groupInfoQueryParam 子单位
     * @return string
     * @throws Exception 查询参数异常
     */
    @GetMapping("fatigued/org/statistic/detail")
    public String getOrgFatiguedStatisticDetail(@Valid SignOrgDateQueryParam groupInfoQueryParam) throws Exception {
        // Fatigue counterpart of the over-speed org statistic detail, taking the same
        // SignOrgDateQueryParam.
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.getOrgStatisticDetail(groupInfoQueryParam));
    }

    /**
     * 查询单位疲劳驾驶排行
     *
     * @param pageMonthQueryParam 请求参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("fatigued/org/list")
    public String listOrgFatiguedRankInfo(@Valid PageOrgMonthParamBean pageMonthQueryParam) throws Exception {
        // Parallel to the over-speed org rank endpoint, with the same PageOrgMonthParamBean and
        // POST method.
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.listOrgRankInfo(pageMonthQueryParam));
    }

    /**
     * 查询单位当月疲劳驾驶报警信息详情
     *
     * @param signOrgMonthPageQueryParam 子单位
     * @return String
     * @throws Exception 查询参数异常
     */
    @GetMapping("fatigued/org/monitor/list")
    public String listOrgMonitorFatiguedNumStatistic(@Valid SignOrgMonthPageQueryParam signOrgMonthPageQueryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.listOrgMonitorNumStatistic(signOrgMonthPageQueryParam));
    }

    /**
     * 查询全部车辆当月疲劳驾驶报警信息详情及排序
     *
     * @param monitorQueryParam 子单位
     * @return String
     * @throws Exception 查询参数异常
     */
    @PostMapping("fatigued/monitor/list")
    public String listMonitorFatiguedNumAndRankStatistic(@Valid PageMonitorMonthQueryParam monitorQueryParam) throws Exception {
        // One service call returns both the counts and the ranking. The over-speed side splits
        // these into two endpoints that take the same parameter type.
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.listMonitorNumAndRankStatistic(monitorQueryParam));
    }

    /**
     * 查询车辆当天疲劳驾驶报警信息详情
     *
     * @param singleMonitor 请求参数
     * @return String
     * @throws Exception 异常
     */
    @GetMapping("fatigued/monitor/statistic/detail")
    public String getSignMonitorFatiguedStatisticDetail(@Valid SingleMonitorDateQueryParam singleMonitor) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.getMonitorStatisticDetail(singleMonitor));
    }

    /**
     * 查询车辆当天疲劳驾驶情况
     *
     * @param queryParam 请求参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("fatigued/monitor/detail/list")
    public String listMonitorFatiguedAlarm(@Valid PageMonitorTimeQueryParam queryParam) throws Exception {
        // Same PageMonitorTimeQueryParam as the over-speed detail list, delegated to the fatigue
        // service.
        return ReturnMessageUtil.returnSuccessMessage(fatigueDriveInfoService.listMonitorFatiguedAlarm(queryParam));
    }

    /**
     * 查询所在单位及子单位指定时间范围内的车辆超速时间分布
     *
     * @param orgTimeQueryParam 查询参数
     * @return String
     */
    @PostMapping("continuous/speed/org/statistic/list")
    public String listOrgContinuousSpeedStatistic(@Valid UserOrgTimeQueryParam orgTimeQueryParam) throws Exception {
        // checkParam runs after @Valid has succeeded and before the service call. An exception it
        // throws ends the request with no query made. Both handlers that take
        // UserOrgTimeQueryParam keep this order.
        orgTimeQueryParam.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.listOrgContinuousSpeedStatistic(orgTimeQueryParam));
    }


    /**
     * 查询车辆在指定时间范围内的车辆超速时间分布
     *
     * @param queryParam 查询参数
     * @return String
     */
    @PostMapping("continuous/speed/monitor/statistic/list")
    public String listMonitorContinuousSpeedStatistic(@Valid MonitorTimeQueryParam queryParam) throws Exception {
        // MonitorTimeQueryParam gets no checkParam call, so its @Valid constraints are the only
        // check before the service runs.
        return ReturnMessageUtil.returnSuccessMessage(overSpeedInfoService.listMonitorContinuousSpeedStatistic(queryParam));
    }


    /**
     * 查询所在单位及子单位指定时间范围内的车辆异动情况统计
     *
     * @param orgTimeQueryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("unusual/move/org/statistic/list")
    public String listOrgUnusualMoveStatistic(@Valid UserOrgTimeQueryParam orgTimeQueryParam) throws Exception {
        // Same order as the continuous-speed org endpoint: checkParam first, then the unusual-move
        // query, so a failed check never reaches the service.
        orgTimeQueryParam.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(unusualMoveService.listOrgUnusualMoveStatistic(orgTimeQueryParam));
    }

    /**
     * 查询车辆在指定时间范围内的车辆的异动情况统计
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("unusual/move/monitor/statistic/list")
    public String listMonitorUnusualMoveStatistic(@Valid MonitorTimeQueryParam queryParam) throws Exception {
        // Uses the same MonitorTimeQueryParam as the continuous-speed monitor endpoint. As there,
        // there is no extra check beyond @Valid.
        return ReturnMessageUtil.returnSuccessMessage(unusualMoveService.listMonitorUnusualMoveStatistic(queryParam));
    }


    /**
     * 查询当月组织及子组织的偏离航线信息
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("org/child/month/course_deviation/statistic/page")
    public String pageOrgMonthCourseDeviation(@Valid OrgMonthStatisticQueryParam queryParam) throws Exception {
        // Month summary for an org and its child orgs; paging and shape of the result are decided
        // by listOrgAndChildMonthStatistic.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.listOrgAndChildMonthStatistic(queryParam));
    }


    /**
     * 查询一段时间内的组织的偏离航线量的统计
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("org/month/course_deviation/detail/list")
    public String listOrgDateCourseDeviationDetail(@Valid OrgMonthDetailQueryParam queryParam) throws Exception {
        // Detail counterpart of the org summary above, bound from OrgMonthDetailQueryParam and
        // handed straight to the service.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.getOrgMonthStatisticDetail(queryParam));
    }


    /**
     * 查询单个组织的月统计信息
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("org/month/course_deviation/statistic")
    public String getOrgMonthCourseDeviationStatistic(@Valid SingleOrgSingleMonthQueryParam queryParam) throws Exception {
        // SingleOrgSingleMonthQueryParam limits this to one org and one month, returning a single
        // statistic rather than a list.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.getOrgMonthStatistic(queryParam));
    }

    /**
     * 查询单个分组的单月车辆偏离情况
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("org/monitor/month/course_deviation/page")
    public String pageSingleOrgMonthMonitorCourseDeviationDetail(@Valid OrgMonitorMonthQueryParam queryParam) throws Exception {
        // Drops from org level to the monitors inside one org for a month, using
        // OrgMonitorMonthQueryParam.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.listOrgMonitorMonthStatistic(queryParam));
    }

    /**
     * 查询月统计
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("monitor/month/course_deviation/statistic/page")
    public String pageMonitorMonthCourseDeviation(@Valid PageMonitorSingleMonthQueryParam queryParam) throws Exception {
        // Monitor-level month summary, paged through PageMonitorSingleMonthQueryParam.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.listMonitorMonthStatistic(queryParam));
    }

    /**
     * 查询单个车辆在一段时间内的超速偏离车辆情况
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("monitor/month/course_deviation/detail/list")
    public String listMonitorMonthCourseDeviationDetail(@Valid SingleMonitorSingleMonthQueryParam queryParam) throws Exception {
        // SingleMonitorSingleMonthQueryParam narrows the month detail to one monitor.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.getMonitorMonthStatisticDetail(queryParam));
    }


    /**
     * 分页查询单个车辆指定时间范围内的偏离航线报警明细
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("monitor/time/alarm/course_deviation/page")
    public String pageMonitorTimeCourseDeviationAlarm(@Valid PageSingleMonitorTimeQueryParam queryParam) throws Exception {
        // The finest level of the course-deviation chain: individual alarm records for one
        // monitor, paged over a time range.
        return ReturnMessageUtil.returnSuccessMessage(courseDeviationInfoService.listMonitorAlarmDetail(queryParam));
    }

    /**
     * 设备故障统计
     *
     * @param queryParam 查询参数
     * @return String
     * @throws Exception 异常
     */
    @PostMapping("monitor/device_failure/list")
    public String listDeviceFailureStatistic(@Valid MonitorDateQueryParam queryParam) throws Exception {
        // The only endpoint that uses deviceFailureService. It takes MonitorDateQueryParam and
        // wraps the service result unchanged.
        return ReturnMessageUtil.returnSuccessMessage(deviceFailureService.listDeviceFailureStaInfo(queryParam));
    }


}
