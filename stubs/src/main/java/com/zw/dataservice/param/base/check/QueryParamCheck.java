// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.base.check;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;

/**
 * 由 ControllerAop 在执行前调用的参数校验, 不合法时抛 RequestParamException
 */
public interface QueryParamCheck {

    void checkQueryParam();

    /**
     * 开始、结束时间须为 yyyyMMddHHmmss, 且开始不晚于结束
     */
    static void checkTimeRange(String startTime, String endTime) {
        if (QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN) > QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN)) {
            throw new RequestParamException("开始时间不能晚于结束时间");
        }
    }
}
