// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工时(1 号传感器)状态相同的一段时间: 0 停机, 1 工作, 2 待机
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkHourData extends MonitorPeriod {

    private Integer workStatus;
}
