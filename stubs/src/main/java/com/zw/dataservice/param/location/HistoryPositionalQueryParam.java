// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;

/**
 * 查询参数: 单个监控对象id, 时间段 yyyyMMddHHmmss
 */
public class HistoryPositionalQueryParam extends SingleMonitorTimeQueryParam {
}
