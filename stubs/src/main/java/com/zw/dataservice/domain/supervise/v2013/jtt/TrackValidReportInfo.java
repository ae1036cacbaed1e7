// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.jtt;

import com.zw.dataservice.domain.location.report.MonitorPoint;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 轨迹点及其有效性: 经纬度在范围内且不为 0, 速度在 0 到 MAX_SPEED 之间
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TrackValidReportInfo extends MonitorPoint {

    public static final double MAX_SPEED = 160;

    private Double longitude;

    private Double latitude;

    private Double speed;

    public boolean isValid() {
        return longitude != null && latitude != null && longitude != 0 && latitude != 0 && Math.abs(longitude) <= 180
            && Math.abs(latitude) <= 90 && speed != null && speed >= 0 && speed <= MAX_SPEED;
    }
}
