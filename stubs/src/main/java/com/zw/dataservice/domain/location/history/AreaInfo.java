// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.history;

import com.zw.dataservice.domain.location.report.Positional;

import lombok.Data;

/**
 * 矩形区域: 经度、纬度范围
 */
@Data
public class AreaInfo {

    private double minLongitude;

    private double maxLongitude;

    private double minLatitude;

    private double maxLatitude;

    public boolean contains(Positional positional) {
        return positional.getLongitude() != null && positional.getLatitude() != null
            && positional.getLongitude() >= minLongitude && positional.getLongitude() <= maxLongitude
            && positional.getLatitude() >= minLatitude && positional.getLatitude() <= maxLatitude;
    }
}
