// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 绞盘(正反转传感器 1 号)状态相同的一段时间: 0 停转, 1 正转, 2 反转
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WinchInfo extends MonitorPeriod {

    private Integer winchStatus;
}
