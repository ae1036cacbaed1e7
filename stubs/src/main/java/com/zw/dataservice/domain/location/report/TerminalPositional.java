// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 终端上报点: 位置, 速度, ACC, 终端里程(km)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TerminalPositional extends MonitorPoint {

    private Double longitude;

    private Double latitude;

    private Double speed;

    private Integer acc;

    private Double gpsMile;
}
