// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.history;

import com.zw.dataservice.domain.location.report.MonitorPeriod;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 监控对象在区域内的一段时间及其间的上报点数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TimeZonePositional extends MonitorPeriod {

    private Integer pointNumber;
}
