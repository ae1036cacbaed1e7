// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;

/**
 * 多个监控对象一段时间的合计: 有位置的监控对象数, 总里程(km), 在线天数之和, 位置数
 */
@Data
public class BigDataMonitorDataSum {

    private Integer monitorNumber;

    private Double totalMile;

    private Integer onlineDays;

    private Integer positionNumber;
}
