// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 报警查询参数: 监控对象id(逗号分隔), 报警开始时间段 yyyyMMddHHmmss; 分页字段只有分页的接口使用
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasicAlarmSearchParam extends PageParamBean implements QueryParamCheck {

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

    public AlarmQuery toQuery() {
        return AlarmQuery.time(null, startTime, endTime).monitors(monitorIds);
    }

    /**
     * 分页接口须给出页码和每页条数
     */
    protected void checkPage() {
        if (getPageIndex() == null || getPageSize() == null) {
            throw new RequestParamException("页码和每页条数不能为空");
        }
    }
}
