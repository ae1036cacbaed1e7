// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

// 工时传感器 1-2 号
public class WorkHourSensorQueryParam extends SensorQueryParam {

    @Override
    protected int maxSensorNo() {
        return 2;
    }
}
