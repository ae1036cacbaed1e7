// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

// 湿度传感器 1-4 号
public class HumiditySensorInfoQueryParam extends SensorQueryParam {

    @Override
    protected int maxSensorNo() {
        return 4;
    }
}
