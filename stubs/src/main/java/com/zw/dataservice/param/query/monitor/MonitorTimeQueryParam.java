// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询参数: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss
 */
@Data
public class MonitorTimeQueryParam implements QueryParamCheck {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误")
    private String endTime;

    @Override
    public void checkQueryParam() {
        QueryParamCheck.checkTimeRange(startTime, endTime);
    }

    /**
     * 开始时间(秒)
     */
    public long getQueryStartTime() {
        return QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN);
    }

    /**
     * 结束时间(秒)
     */
    public long getQueryEndTime() {
        return QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN);
    }
}
