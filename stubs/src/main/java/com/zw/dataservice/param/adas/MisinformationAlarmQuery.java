// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 误报报警查询: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MisinformationAlarmQuery extends MonitorTimeQueryParam {
}
