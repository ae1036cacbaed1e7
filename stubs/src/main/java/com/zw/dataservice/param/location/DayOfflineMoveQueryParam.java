// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.query.monitor.MonitorSingleDayQueryParam;

/**
 * 查询参数: 监控对象id(逗号分隔), 日期 yyyyMMdd
 */
public class DayOfflineMoveQueryParam extends MonitorSingleDayQueryParam {
}
