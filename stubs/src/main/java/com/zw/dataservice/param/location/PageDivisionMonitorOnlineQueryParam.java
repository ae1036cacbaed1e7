// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.base.PageParamBean;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 行政区划代码(省 2 位、市 4 位或区县 6 位), 年、月; 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PageDivisionMonitorOnlineQueryParam extends PageParamBean {

    @NotNull(message = "行政区划代码不能为空")
    @Pattern(regexp = "^([0-9]{2}){1,3}$", message = "行政区划代码错误")
    private String divisionCode;

    @NotNull(message = "年份不能为空")
    private Integer year;

    @NotNull(message = "月份错误")
    @Min(value = 1, message = "月份错误")
    @Max(value = 12, message = "月份错误")
    private Integer month;
}
