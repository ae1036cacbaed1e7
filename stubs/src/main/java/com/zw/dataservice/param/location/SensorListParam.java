// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 车辆一段时间(秒)的传感器数据
 */
@Data
public class SensorListParam implements QueryParamCheck {

    private String vehicleId;

    private Long startTime;

    private Long endTime;

    @Override
    public void checkQueryParam() {
        if (StringUtils.isBlank(vehicleId) || startTime == null || endTime == null || startTime > endTime) {
            throw new RequestParamException("车辆id或时间段错误");
        }
    }
}
