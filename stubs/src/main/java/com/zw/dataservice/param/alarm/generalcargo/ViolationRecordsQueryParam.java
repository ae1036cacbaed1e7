// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.generalcargo;

import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss, 报警类型(逗号分隔, 为空时不限)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ViolationRecordsQueryParam extends MonitorTimeQueryParam {

    @Pattern(regexp = "^[0-9]+(,[0-9]+)*$", message = "报警类型错误")
    private String alarmTypes;
}
