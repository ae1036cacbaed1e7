// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import lombok.Data;

/**
 * 单个监控对象的巡检统计: 巡检次数, 失败次数, 失败率(%)
 */
@Data
public class VideoInspectionStatisticDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String groupName;

    private int total;

    private int failTotal;

    private double failRate;
}
