// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.org;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 查询参数: 企业id(逗号分隔), 年、月
 */
@Data
public class OrgSingleMonthQueryParam {

    @NotBlank(message = "企业id不能为空")
    private String orgIds;

    @NotNull(message = "年份不能为空")
    private Integer year;

    @NotNull(message = "月份错误")
    @Min(value = 1, message = "月份错误")
    @Max(value = 12, message = "月份错误")
    private Integer month;
}
