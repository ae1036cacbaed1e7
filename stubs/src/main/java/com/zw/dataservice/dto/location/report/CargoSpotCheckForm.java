// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;

/**
 * 历史轨迹抽检: 上报点数, 首末点时间(秒), 最大上报间隔(秒), 是否在线(有上报)
 */
@Data
public class CargoSpotCheckForm {

    private String monitorId;

    private String monitorName;

    private Integer pointNumber;

    private Long startTime;

    private Long endTime;

    private Long maxInterval;

    private Boolean online;
}
