// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;

/**
 * 里程统计: 时间段(或 day 当天)的起止终端里程、里程(km)与行驶时长(秒)
 */
@Data
public class MileageReport {

    private String monitorId;

    private String monitorName;

    private String day;

    private Double startMile;

    private Double endMile;

    private Double mile;

    private Long travelTime;
}
