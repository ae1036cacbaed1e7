// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.org;

import com.zw.dataservice.param.query.org.PageOrgMonthQueryParam;

/**
 * 查询参数: 企业id, 年、月; 分页
 */
public class PageOrgSingleMonthQueryParam extends PageOrgMonthQueryParam {
}
