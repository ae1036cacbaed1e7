// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

/**
 * 查询参数: 单个监控对象id, 时间段 yyyyMMddHHmmss; 分页 (与 PageMonitorTimeQueryParam 相同)
 */
public class PageSingleMonitorTimeQueryParam extends PageMonitorTimeQueryParam {
}
