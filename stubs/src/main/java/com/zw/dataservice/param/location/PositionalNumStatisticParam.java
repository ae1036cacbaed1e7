// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

/**
 * 查询参数: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss
 */
public class PositionalNumStatisticParam extends MonitorTimeQueryParam {
}
