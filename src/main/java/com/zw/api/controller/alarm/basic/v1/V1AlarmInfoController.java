/*
 * Exposes the alarm REST endpoints under /api/alarm/ in two versioned sets: searching and status
 * updates for v1.1 and v1.2, plus one paged query of forwarded alarms. Spring binds each request's
 * form or query parameters into a parameter object and validates it through @Valid. Most handlers
 * then call the object's checkParam. Each handler hands off to one of three injected services and
 * wraps the result with ReturnMessageUtil. The controller keeps no state beyond those service
 * references, and any exception from validation or a service leaves the method unchanged.
 */
package com.zw.api.controller.alarm.basic.v1;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.alarm.t809.T809ForwardAlarmQueryParam;
import com.zw.dataservice.param.alarm.v1.V1p1AlarmHandleParam;
import com.zw.dataservice.param.alarm.v1.V1p1AlarmSearchParam;
import com.zw.dataservice.param.alarm.v1.V1p2AlarmHandleParam;
import com.zw.dataservice.service.alarm.base.AlarmHandleService;
import com.zw.dataservice.service.alarm.base.AlarmSearchService;
import com.zw.dataservice.service.alarm.base.ForwardingAlarmSearchService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/*
 * 描述： 报警信息接口控制器
 */
@RestController
@RequestMapping(value = "/api/alarm/")
@Validated
public class V1AlarmInfoController {

    private final AlarmSearchService alarmSearchService;

    private final AlarmHandleService alarmHandleService;

    private final ForwardingAlarmSearchService forwardingAlarmSearchService;

    /**
     * This is the only constructor, so Spring injects all three services through it; the final
     * fields are set once here and never reassigned.
     */
    public V1AlarmInfoController(AlarmSearchService alarmSearchService,
                                 AlarmHandleService alarmHandleService,
                                 ForwardingAlarmSearchService forwardingAlarmSearchService) {
        this.alarmSearchService = alarmSearchService;
        this.alarmHandleService = alarmHandleService;
        this.forwardingAlarmSearchService = forwardingAlarmSearchService;
    }

    /**
     * 方法描述:v1.1 报警查询
     *
     * @param query 基础查询参数
     * @return {@link String 返回 报警查询 结果。 }
     */
    @PostMapping(value = "/v1.1/list")
    public String listAlarmInfo(@Valid V1p1AlarmSearchParam query) throws Exception {
        // Runs the parameter object's own checkParam after annotation validation has passed, so a
        // query that check rejects throws before the search service is reached.
        query.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(this.alarmSearchService.v1p1GetAlarmInfo(query));
    }
    /**
     * 方法描述:v1.1 报警处理
     *
     * @return {@link String 返回 报警更新 结果。 }
     */
    @PutMapping(value = "/v1.1/status")
    public String updateAlarmInfo(@Valid V1p1AlarmHandleParam alarmHandleParam) throws Exception {
        alarmHandleParam.checkParam();
        // The update produces no payload. The success message below is returned only if this call
        // completes without throwing, because failures propagate out through the throws clause.
        this.alarmHandleService.v1p1UpdateAlarmInfo(alarmHandleParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    // Version 1.2
    @PostMapping(value = "/v1.2/list")
    public String v1P2ListAlarmInfo(@Valid V1p1AlarmSearchParam query) throws Exception {
        // The v1.2 list binds the same V1p1AlarmSearchParam and runs the same checkParam as v1.1;
        // the two differ only in which search-service method builds the result.
        query.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(this.alarmSearchService.v1p2GetAlarmInfo(query));
    }

    /**
     * The v1.2 status change binds V1p2AlarmHandleParam, unlike v1.2 list, which keeps the v1.1
     * parameter type; it follows the same check-then-update-then-empty-success order.
     */
    @PutMapping(value = "/v1.2/status")
    public String v1P2updateAlarmInfo(@Valid V1p2AlarmHandleParam alarmHandleParam) throws Exception {
        alarmHandleParam.checkParam();
        this.alarmHandleService.v1p2UpdateAlarmInfo(alarmHandleParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * 方法描述: 809转发报警列表查询
     *
     * @param queryParam 转发报警查询参数
     * @return 转发报警查询结果
     */
    @PostMapping(value = "/v1.1/809/page")
    public String v1p1ForwardingAlarmSearch(@Valid T809ForwardAlarmQueryParam queryParam) throws Exception {
        // No checkParam call is made here, so the annotations on T809ForwardAlarmQueryParam,
        // enforced by @Valid, are the only checks before the forwarding-alarm service runs.
        return ReturnMessageUtil.returnSuccessMessage(this.forwardingAlarmSearchService.listV1p1ForwardingAlarmList(queryParam));
    }
}
