// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.v1;

import com.zw.dataservice.domain.alarm.AlarmQuery;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * v1.2 处理报警: 同一监控对象同一时刻产生的多个报警一并处理, alarmTypes 为 alarmType 之外的报警类型(逗号分隔)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class V1p2AlarmHandleParam extends V1p1AlarmHandleParam {

    private String alarmTypes;

    @Override
    public void checkParam() {
        super.checkParam();
        AlarmQuery.toTypes(alarmTypes);
    }
}
