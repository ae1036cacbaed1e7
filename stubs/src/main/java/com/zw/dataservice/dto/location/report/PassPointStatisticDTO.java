// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;

/**
 * 途经点统计: 经过的车辆数、经过次数、在途经点范围内的时长(秒)
 */
@Data
public class PassPointStatisticDTO {

    private String orgId;

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private Integer monitorNum;

    private int passNum;

    private long duration;
}
