// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;

/**
 * 查询参数: 监控对象id(逗号分隔, 至多 MAX_MONITOR_NUM 个), 年、月; 分页
 */
public class PageMaxMonitorMonthQueryParam extends PageMonitorMonthQueryParam implements QueryParamCheck {

    public static final int MAX_MONITOR_NUM = 100;

    @Override
    public void checkQueryParam() {
        if (getMonitorIds().split(",").length > MAX_MONITOR_NUM) {
            throw new RequestParamException("监控对象过多");
        }
    }
}
