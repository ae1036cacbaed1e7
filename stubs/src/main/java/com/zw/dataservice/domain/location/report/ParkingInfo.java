// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 停车: 速度为 0 的一段时间及停车位置
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ParkingInfo extends MonitorPeriod {

    private Double longitude;

    private Double latitude;
}
