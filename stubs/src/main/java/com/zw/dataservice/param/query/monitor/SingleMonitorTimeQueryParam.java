// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询参数: 单个监控对象id, 时间段 yyyyMMddHHmmss
 */
@Data
public class SingleMonitorTimeQueryParam implements QueryParamCheck {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误")
    private String endTime;

    @Override
    public void checkQueryParam() {
        QueryParamCheck.checkTimeRange(startTime, endTime);
    }
}
