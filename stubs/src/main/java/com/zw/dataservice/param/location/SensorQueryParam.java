// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * 多路传感器报表的查询参数: 监控对象, 时间段, 传感器编号(1 到 maxSensorNo)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class SensorQueryParam extends SingleMonitorTimeQueryParam {

    private Integer sensorNo;

    protected abstract int maxSensorNo();

    @Override
    public void checkQueryParam() {
        if (StringUtils.isBlank(getMonitorId()) || sensorNo == null || sensorNo < 1 || sensorNo > maxSensorNo()) {
            throw new RequestParamException("监控对象id或传感器编号错误");
        }
        super.checkQueryParam();
    }
}
