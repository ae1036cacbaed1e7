// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.utils.QueryUtil;

import java.util.List;

/**
 * 报警统计参数: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss
 */
public class AlarmHandleReportParam extends MonitorTimeQueryParam {

    /**
     * 时间段先后与监控对象id的格式
     */
    public void checkParam() {
        checkQueryParam();
        try {
            getHbaseMonitorIds();
        } catch (IllegalArgumentException e) {
            throw new RequestParamException("监控对象id错误");
        }
    }

    public List<byte[]> getHbaseMonitorIds() {
        return QueryUtil.toHbaseIds(getMonitorIds());
    }
}
