// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.sichuan.coursedeviation;

import com.zw.dataservice.param.query.org.PageOrgMonthQueryParam;

/**
 * 偏离航线: 单个企业的车辆月统计查询参数(企业id, 年、月; 分页)
 */
public class OrgMonitorMonthQueryParam extends PageOrgMonthQueryParam {
}
