// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import lombok.Data;

/**
 * IC 卡司机驾驶统计: 驾驶次数, 驾驶时长(秒), 里程(km); day 为按天统计时的日期 yyyyMMdd
 */
@Data
public class IcCardDriverStatisticDTO {

    private String cardNumber;

    private String driverName;

    private String day;

    private int drivingNum;

    private long drivingDuration;

    private double mileage;
}
