// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.org;

/**
 * 查询参数: 企业id, 年、月; 分页 (与 PageOrgMonthQueryParam 相同)
 */
public class PageOrgMonthParamBean extends PageOrgMonthQueryParam {
}
