// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.sichuan.coursedeviation;

import com.zw.dataservice.param.query.org.OrgSingleMonthQueryParam;

/**
 * 偏离航线: 企业(逗号分隔)当月每天统计查询参数
 */
public class OrgMonthDetailQueryParam extends OrgSingleMonthQueryParam {
}
