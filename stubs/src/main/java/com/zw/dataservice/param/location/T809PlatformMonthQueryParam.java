// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.base.PageParamBean;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 809 平台id(逗号分隔), 年、月; 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class T809PlatformMonthQueryParam extends PageParamBean {

    @NotBlank(message = "平台id不能为空")
    private String platformIds;

    @NotNull(message = "年份不能为空")
    private Integer year;

    @NotNull(message = "月份错误")
    @Min(value = 1, message = "月份错误")
    @Max(value = 12, message = "月份错误")
    private Integer month;
}
