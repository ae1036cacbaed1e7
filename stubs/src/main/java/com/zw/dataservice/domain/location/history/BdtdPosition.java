// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.history;

import com.zw.dataservice.domain.location.report.MonitorPoint;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 人员(北斗终端)位置点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BdtdPosition extends MonitorPoint {

    private Double longitude;

    private Double latitude;

    private Integer altitude;

    private Double speed;

    private Integer direction;
}
