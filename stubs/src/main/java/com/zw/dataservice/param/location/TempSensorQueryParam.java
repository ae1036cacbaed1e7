// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

// 温度传感器 1-5 号
public class TempSensorQueryParam extends SensorQueryParam {

    @Override
    protected int maxSensorNo() {
        return 5;
    }
}
