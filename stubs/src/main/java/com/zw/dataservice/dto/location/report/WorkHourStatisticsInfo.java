// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;

/**
 * 工时统计: 工作、待机、停机时长(秒)与工作次数
 */
@Data
public class WorkHourStatisticsInfo {

    private String monitorId;

    private String monitorName;

    private Long workDuration;

    private Long idleDuration;

    private Long haltDuration;

    private Integer workNumber;
}
