// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

/**
 * 查询参数: 单个监控对象id, 年、月
 */
public class SingleMonitorSingleMonthQueryParam extends MonitorSingleMonthQueryParam {
}
