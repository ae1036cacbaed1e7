// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.report.MonitorPoint;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 高精度定位点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class F3HighPrecisionReport extends MonitorPoint {

    private Double longitude;

    private Double latitude;

    private Integer altitude;

    private Double speed;

    private Integer direction;

    private Double gpsMile;
}
