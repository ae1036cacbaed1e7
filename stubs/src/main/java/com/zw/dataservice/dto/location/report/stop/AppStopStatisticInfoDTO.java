// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report.stop;

import java.util.List;

import lombok.Data;

/**
 * 停车统计: 全部监控对象的停车次数、停车总时长(秒)及每个监控对象的统计
 */
@Data
public class AppStopStatisticInfoDTO {

    private int stopNumber;

    private long stopDuration;

    private List<AppStopDetailStatisticInfoDTO> monitors;
}
