// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;

/**
 * 监控对象的一段时间: 开始、结束时间(秒)与时长(秒)
 */
@Data
public class MonitorPeriod {

    private String monitorId;

    private String monitorName;

    private Long startTime;

    private Long endTime;

    private Long duration;
}
