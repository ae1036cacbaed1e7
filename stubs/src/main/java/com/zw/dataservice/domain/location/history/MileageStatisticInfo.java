// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.history;

import lombok.Data;

/**
 * 监控对象一段时间(或一天)的里程统计: 里程(km), 行驶、在线时长(秒), 定位点数
 */
@Data
public class MileageStatisticInfo {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    /**
     * yyyyMMdd, 按天统计时才有
     */
    private String day;

    private int pointNum;

    private double gpsMile;

    private long travelTime;

    private long onlineDuration;
}
