// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedviolationstatisticreport;

import lombok.Data;

/**
 * 超速违章统计: 报警次数、总时长(秒)、报警时最高速度
 */
@Data
public class OverSpeedViolationInfo {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private int alarmNum;

    private long duration;

    private double maxSpeed;
}
