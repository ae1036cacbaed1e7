// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

import com.zw.dataservice.domain.alarm.AlarmQuery;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 报警查询参数: 另有报警类型(逗号分隔, 为空时不限)和处理状态(0 未处理, 1 已处理, 为空时不限)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AlarmSearchParam extends BasicAlarmSearchParam {

    private String alarmTypes;

    @Min(value = 0, message = "处理状态错误")
    @Max(value = 1, message = "处理状态错误")
    private Integer status;

    @Override
    public AlarmQuery toQuery() {
        return super.toQuery().setAlarmTypes(AlarmQuery.toTypes(alarmTypes)).setStatus(status);
    }
}
