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
 * 查询参数: 监控对象id(JSON 数组), 时间段(秒); 报警简要信息、围栏报表共用
 */
@Data
public class ListSpeedAlarmParam implements QueryParamCheck {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;

    @NotNull(message = "开始时间不能为空")
    private Long startTime;

    @NotNull(message = "结束时间不能为空")
    private Long endTime;

    @Override
    public void checkQueryParam() {
        checkSecondRange(startTime, endTime);
        try {
            JSON.parseArray(monitorIds, String.class).forEach(UUID::fromString);
        } catch (RuntimeException e) {
            throw new RequestParamException("监控对象id错误");
        }
    }

    static void checkSecondRange(long startTime, long endTime) {
        if (startTime > endTime) {
            throw new RequestParamException("开始时间不能晚于结束时间");
        }
    }
}
