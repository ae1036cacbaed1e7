// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.jtt;

import lombok.Data;

/**
 * 行驶简报: 行驶次数, 行驶时长(秒), 行驶里程(km)
 */
@Data
public class TravelDistanceReportDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private int travelNum;

    private long travelTime;

    private double travelMile;
}
