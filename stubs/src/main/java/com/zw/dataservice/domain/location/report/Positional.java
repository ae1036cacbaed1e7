// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 位置信息: POSITIONAL 的一行
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Positional extends MonitorPoint {

    private Integer plateColor;

    private Double longitude;

    private Double latitude;

    /**
     * km/h
     */
    private Double speed;

    private Integer direction;

    private Integer altitude;

    /**
     * 终端里程(km)
     */
    private Double gpsMile;

    private Integer acc;

    private Integer status;

    /**
     * 1: 补传
     */
    private Integer reissue;

    /**
     * 传感器值, 多路时逗号分隔(第 n 个为 n 号传感器): 温度, 湿度, 正反转(0 停转, 1 正转, 2 反转), 工时(0 停机, 1 工作, 2 待机)
     */
    private String temperature;

    private String humidity;

    private String rotationStatus;

    private String workStatus;

    /**
     * 开关量, 第 n-1 位为 n 号
     */
    private Integer ioStatus;

    /**
     * 油箱油量、累计油耗(L)
     */
    private Double oilMass;

    private Double oilConsume;

    /**
     * 里程传感器里程(km)
     */
    private Double sensorMile;

    /**
     * OBD: 累计里程(km), 累计油耗(L), 发动机转速(rpm)
     */
    private Double obdMile;

    private Double obdOilConsume;

    private Integer obdEngineSpeed;
}
