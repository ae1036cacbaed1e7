// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.base;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.validator.DateTimeCheck;

import lombok.Data;

/**
 * 查询参数: 日期段 yyyyMMdd, 开始不晚于结束
 */
@Data
public class DateRangeQueryParam implements QueryParamCheck {

    @DateTimeCheck(message = "开始日期格式错误", dateTimeMethod = "yyyyMMdd")
    private String startTime;

    @DateTimeCheck(message = "结束日期格式错误", dateTimeMethod = "yyyyMMdd")
    private String endTime;

    @Override
    public void checkQueryParam() {
        if (startTime.compareTo(endTime) > 0) {
            throw new RequestParamException("开始日期不能晚于结束日期");
        }
    }
}
