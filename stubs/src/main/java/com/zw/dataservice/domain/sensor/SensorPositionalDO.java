// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.sensor;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.dataservice.utils.QueryUtil;

import lombok.Data;

/**
 * POSITIONAL 的一行与其传感器值, 列的含义见 schema/sensor.sql
 */
@Data
public class SensorPositionalDO {

    @JSONField(serialize = false)
    private byte[] vehicleIdHbase;

    @JSONField(serialize = false)
    private Long vtime;

    private String monitorName;

    private Double speed;

    private Double gpsMile;

    private String temperature;

    private String humidity;

    private String loadWeight;

    private String tyrePressure;

    private String tyreTemperature;

    private String rotationStatus;

    private String workStatus;

    private Integer ioStatus;

    private Double sensorMile;

    private Double oilMass;

    private Double oilConsume;

    private Double obdMile;

    private Double obdOilConsume;

    private Integer obdEngineSpeed;

    public String getTime() {
        return QueryUtil.format(vtime, QueryUtil.TIME_PATTERN);
    }
}
