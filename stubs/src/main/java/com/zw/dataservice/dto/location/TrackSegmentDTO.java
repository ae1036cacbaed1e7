// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location;

import lombok.Data;

/**
 * 一段轨迹(行驶、停车、在线、出入区域等): 起止时间 yyyyMMddHHmmss, 时长(秒), 里程(km), 起止位置
 */
@Data
public class TrackSegmentDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String startTime;

    private String endTime;

    private long duration;

    private double mile;

    private Double startLongitude;

    private Double startLatitude;

    private Double endLongitude;

    private Double endLatitude;
}
