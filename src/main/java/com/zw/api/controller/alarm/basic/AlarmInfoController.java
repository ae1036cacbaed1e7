/*
 * Serves the alarm HTTP API under /api/alarm. It counts and lists alarms, lists IO and
 * 809-forwarded alarms, handles alarms singly, in batch or by primary key, loads the day's alarm
 * statistics into Redis, lists platform overspeed alarms, and reports missed-report alarms per
 * organisation and month. Each endpoint validates its input, delegates to one of four injected
 * services and wraps the result with ReturnMessageUtil. Because the class is @Validated, the
 * constraint annotations on plain parameters are checked before a method body runs. @Valid
 * parameter objects are bound from request parameters and checked against their own constraints.
 */
package com.zw.api.controller.alarm.basic;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.dto.alarm.ForwardingAlarmHandleInfoDTO;
import com.zw.dataservice.param.alarm.AlarmHandleInfoParam;
import com.zw.dataservice.param.alarm.AlarmHandleParam;
import com.zw.dataservice.param.alarm.AlarmSearchIoParam;
import com.zw.dataservice.param.alarm.AlarmSearchParam;
import com.zw.dataservice.param.alarm.BasicAlarmSearchParam;
import com.zw.dataservice.param.alarm.BatchAlarmHandleParam;
import com.zw.dataservice.param.alarm.PlatformOverSpeedAlarmQueryParam;
import com.zw.dataservice.param.query.org.OrgSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.SingleOrgSingleMonthQueryParam;
import com.zw.dataservice.service.alarm.base.AlarmHandleService;
import com.zw.dataservice.service.alarm.base.AlarmSearchService;
import com.zw.dataservice.service.alarm.base.ForwardingAlarmSearchService;
import com.zw.dataservice.service.alarm.report.OmissionReportAlarmService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 报警信息查询接口
 */
@RestController
@RequestMapping("/api/alarm")
@Validated
public class AlarmInfoController {

    /**
     * Backs the three handling endpoints: single status update, batch status update and handling
     * by primary key.
     */
    public AlarmHandleService alarmHandleService;
    /**
     * Backs the count, list, IO list, start-time list, Redis statistic and platform overspeed
     * endpoints.
     */
    private final AlarmSearchService alarmSearchService;

    private final ForwardingAlarmSearchService forwardingAlarmSearchService;

    /**
     * Backs the three organisation/month missed-report endpoints at the end of the class.
     */
    private final OmissionReportAlarmService omissionReportAlarmService;


    /**
     * 构造函数注入
     *
     * @param alarmHandleService         AlarmHandleService
     * @param alarmSearchService         AlarmSearchService
     * @param forwardingAlarmSearchService ForwardingAlarmSearchService
     * @param omissionReportAlarmService omissionReportAlarmService
     */
    public AlarmInfoController(AlarmHandleService alarmHandleService, AlarmSearchService alarmSearchService,
                               ForwardingAlarmSearchService forwardingAlarmSearchService, OmissionReportAlarmService omissionReportAlarmService) {
        this.alarmHandleService = alarmHandleService;
        this.alarmSearchService = alarmSearchService;
        this.forwardingAlarmSearchService = forwardingAlarmSearchService;
        this.omissionReportAlarmService = omissionReportAlarmService;
    }

    /**
     * 按报警类型统计报警数量 <br>
     * url:http://host:port/api/alarm/count/type <br>
     * method: post <br>
     *
     * @param monitorIds 监控对象Id
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param alarmTypes 报警类型
     * @return json 数据
     */
    @PostMapping("/count/type")
    public String countAlarmNum(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                                  @DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class) String startTime,
                                  @DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class) String endTime,
                                  @NotBlank(message = "报警类型不能为空") String alarmTypes) throws Exception {
        // The id and type strings are passed through unparsed, so the service decides their
        // format. Here the controller checks only that they are not blank and that both times pass
        // DateCheckValidator.
        List<AlarmNumBO> result = alarmSearchService.countAlarmNum(monitorIds, startTime, endTime, alarmTypes);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取报警详细信息 <br>
     * url:http://host:port/api/alarm/list
     * method: post
     */
    @PostMapping("/list")
    public String listAlarmInfo(@Valid AlarmSearchParam query) throws Exception {
        // Any bean constraint violation on AlarmSearchParam rejects the request before the service
        // is called.
        return ReturnMessageUtil.returnSuccessMessage(alarmSearchService.getAlarmInfo(query));
    }


    /**
     * 获取IO量报警详细信息 <br>
     * url:http://host:port/api/alarm/io/list
     * method: post
     */
    @PostMapping("/io/list")
    public String listIoAlarmInfo(@Valid AlarmSearchIoParam param) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(alarmSearchService.getIoAlarmInfo(param));
    }


    /**
     * 获取 809 转发的报警详细信息 <br>
     * url:http://host:port/api/alarm/809/list
     * method: post
     */
    @PostMapping("/809/list")
    public String forwardingAlarmSearch(@Valid BasicAlarmSearchParam queryParam) throws Exception {
        // Uses the forwarding service rather than alarmSearchService, so 809-forwarded alarms come
        // from a separate query path.
        List<ForwardingAlarmHandleInfoDTO> alarmList = forwardingAlarmSearchService.getForwardingAlarmList(queryParam);
        return ReturnMessageUtil.returnSuccessMessage(alarmList);
    }

    /**
     * 报警处理 <br>
     * url:http://host:port/api/alarm/status <br>
     * method: put <br>
     */
    @PutMapping("/status")
    public String updateAlarmInfo(@Valid AlarmHandleParam alarmHandleParam) throws Exception {
        // Returns an empty success message, so callers get no count of updated alarms.
        alarmHandleService.updateAlarmInfo(alarmHandleParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * 批量报警处理 <br>
     * url:http://host:port/api/alarm/status/batch <br>
     * method: put <br>
     */
    @PutMapping("/status/batch")
    public String batchAlarmHandle(@Valid BatchAlarmHandleParam param) throws Exception {
        alarmHandleService.batchUpdateAlarmInfo(param);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * 按报警开始时间查询报警信息 <br>
     * url:http://host:port/api/alarm/time/list <br>
     * method: post <br>
     *
     * @param monitorIds 监控对象Id
     * @param time       报警开始时间
     * @param alarmTypes 报警类型
     * @param limitNum   数据数量限制
     * @return json 数据
     */
    @PostMapping("/time/list")
    public String getAlarmByStartTime(@NotBlank(message = "监控对象id不能为空") String monitorIds,
                                      @DateTimeCheck(message = "报警开始时间格式错误", dateTime = DateCheckValidator.class) String time,
                                      @NotBlank(message = "报警类型不能为空") String alarmTypes,
                                      @Min(value = 1, message = "数据数量限制不能小于1") Integer limitNum) throws Exception {
        // Under Bean Validation, @Min treats a null limitNum as valid. A missing limitNum
        // therefore reaches the service as null, while 0 or a negative value is rejected.
        List<AlarmHandleDTO> result = alarmSearchService.getAlarmInfoByStartTime(monitorIds, time, alarmTypes, limitNum);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 初始化当天报警统计到redis <br>
     * url:http://host:port/api/alarm/statistic/redis <br>
     * method: post <br>
     *
     */
    @PostMapping("/statistic/redis")
    public String saveTheDayAlarmStatisticToRedis() {
        // Only this endpoint catches errors itself. Any exception from the Redis initialisation is
        // rethrown as a ControllerException that keeps the cause, instead of propagating unchanged
        // as the other endpoints do.
        try {
            alarmSearchService.saveToDayAlarmStatisticToRedis();
            return ReturnMessageUtil.returnSuccessMessage();
        } catch (Exception e) {
            throw new ControllerException("初始化今天的报警数量统计数据到redis异常", e);
        }
    }

    /**
     * 按主键批量处理报警 <br>
     * url:http://host:port/api/alarm/handle/batch <br>
     * method: put <br>
     */
    @PutMapping("/handle/batch")
    public String batchHandleAlarmByPk(@Valid AlarmHandleInfoParam handleParam) throws Exception {
        // checkParam runs after annotation validation, and the service is reached only if it
        // returns normally.
        handleParam.checkParam();
        alarmHandleService.handleAlarmByPrimaryKey(handleParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * 按照查询条件分页查询平台超速报警列表
     * @param queryParam queryParam
     * @return 平台超速报警列表
     */
    @PostMapping("/platform/speed/list/page")
    public String listPlatformOverSpeedDetail(@Valid PlatformOverSpeedAlarmQueryParam queryParam) throws Exception {
        // As in batchHandleAlarmByPk, the parameter's own check runs after @Valid and before the
        // query.
        queryParam.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(alarmSearchService.listPlatformOverSpeedAlarm(queryParam));
    }


    /**
     * Lists per-organisation missed-report statistics for the single month given in the query
     * parameter.
     */
    @PostMapping("/org/month/omission_report/statistic")
    public String pageOrgOmissionReportAlarmStatistic(@Valid OrgSingleMonthQueryParam queryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(omissionReportAlarmService.listOrgMonthUnderReportNumStatistic(queryParam));
    }

    /**
     * Uses the same parameter type as the statistic endpoint but returns a count for every day of
     * the month across the organisations.
     */
    @PostMapping("/org/month/day/omission_report/count")
    public String orgOmissionAlarmDayCount(@Valid OrgSingleMonthQueryParam queryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(omissionReportAlarmService.listAllOrgMonthEveryDayUnderReportCount(queryParam));
    }


    /**
     * Takes a single-organisation month parameter and returns that organisation's per-day numbers.
     */
    @PostMapping("/monitor/month/day/omission_report/detail")
    public String listOrgOmissionAlarmDetail(@Valid SingleOrgSingleMonthQueryParam queryParam) throws Exception {
        return ReturnMessageUtil.returnSuccessMessage(omissionReportAlarmService.listOrgMonthEveryDayNum(queryParam));
    }
}
