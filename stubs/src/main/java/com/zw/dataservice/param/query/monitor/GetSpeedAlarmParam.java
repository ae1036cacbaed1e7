// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.alibaba.fastjson.JSON;
import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;

import java.util.UUID;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 单个监控对象的超速报警统计参数: 时间段(秒), 报警类型(JSON 整数数组)
 */
@Data
public class GetSpeedAlarmParam implements QueryParamCheck {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;

    @NotNull(message = "开始时间不能为空")
    private Long startTime;

    @NotNull(message = "结束时间不能为空")
    private Long endTime;

    @NotBlank(message = "报警类型不能为空")
    private String alarmTypes;

    @Override
    public void checkQueryParam() {
        ListSpeedAlarmParam.checkSecondRange(startTime, endTime);
        try {
            UUID.fromString(monitorId);
            JSON.parseArray(alarmTypes, Integer.class);
        } catch (RuntimeException e) {
            throw new RequestParamException("监控对象id或报警类型错误");
        }
    }
}
