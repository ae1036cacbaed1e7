// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.org;

import com.zw.dataservice.param.base.DateRangeQueryParam;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 单个企业id, 日期段 yyyyMMdd
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SignOrgDateQueryParam extends DateRangeQueryParam {

    @NotBlank(message = "企业id不能为空")
    private String orgId;
}
