// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * 查询参数: 监控对象id(逗号分隔), 日期段 yyyyMMdd(含结束日); 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PageMonitorDateQueryParam extends PageParamBean implements QueryParamCheck {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;

    @DateTimeCheck(message = "开始日期格式错误", dateTimeMethod = "yyyyMMdd")
    private String startTime;

    @DateTimeCheck(message = "结束日期格式错误", dateTimeMethod = "yyyyMMdd")
    private String endTime;

    @Override
    public void checkQueryParam() {
        if (StringUtils.isBlank(monitorIds)
            || QueryUtil.toSecond(startTime, QueryUtil.DATE_PATTERN) > QueryUtil.toSecond(endTime, QueryUtil.DATE_PATTERN)) {
            throw new RequestParamException("监控对象id或日期段错误");
        }
    }
}
