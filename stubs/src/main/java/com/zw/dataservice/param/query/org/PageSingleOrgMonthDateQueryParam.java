// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.org;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;

import java.time.YearMonth;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 企业id, 年、月、日; 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PageSingleOrgMonthDateQueryParam extends PageOrgMonthQueryParam implements QueryParamCheck {

    @NotNull(message = "日期错误")
    @Min(value = 1, message = "日期错误")
    private Integer day;

    @Override
    public void checkQueryParam() {
        if (day > YearMonth.of(getYear(), getMonth()).lengthOfMonth()) {
            throw new RequestParamException("日期错误");
        }
    }
}
