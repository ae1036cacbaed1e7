// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

/**
 * 围栏报表参数: 监控对象id(JSON 数组), 时间段(秒)
 */
public class ListFenceReportParam extends ListSpeedAlarmParam {
}
