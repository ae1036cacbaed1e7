// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询参数: 监控对象id(逗号分隔), 日期 yyyyMMdd
 */
@Data
public class MonitorSingleDayQueryParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;

    @DateTimeCheck(message = "日期格式错误", dateTimeMethod = QueryUtil.DATE_PATTERN)
    private String date;

    /**
     * 日期不能晚于今天
     */
    public void checkParam() {
        if (date.compareTo(QueryUtil.format(System.currentTimeMillis() / 1000, QueryUtil.DATE_PATTERN)) > 0) {
            throw new RequestParamException("日期不能晚于今天");
        }
    }
}
