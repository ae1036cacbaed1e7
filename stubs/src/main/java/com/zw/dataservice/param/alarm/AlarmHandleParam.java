// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.UUID;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 处理一条报警: 报警主键(监控对象id, 报警开始时间 yyyyMMddHHmmss, 报警类型)与处理信息
 */
@Data
public class AlarmHandleParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;

    @DateTimeCheck(message = "报警开始时间格式错误")
    private String alarmStartTime;

    @NotNull(message = "报警类型不能为空")
    private Integer alarmType;

    @NotBlank(message = "处理方式不能为空")
    private String handleType;

    @NotBlank(message = "处理人不能为空")
    private String dealer;

    private String remark;

    /**
     * 主键校验: 监控对象id为 UUID, 报警开始时间为 yyyyMMddHHmmss, 报警类型不为空
     */
    public void checkKey() {
        try {
            UUID.fromString(monitorId);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new RequestParamException("监控对象id错误:" + monitorId);
        }
        QueryUtil.toSecond(alarmStartTime, QueryUtil.TIME_PATTERN);
        if (alarmType == null) {
            throw new RequestParamException("报警类型不能为空");
        }
    }
}
