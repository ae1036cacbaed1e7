// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;

/**
 * ACC 统计: ACC 开的次数, 开、关时长(秒)
 */
@Data
public class AccStatisticDTO {

    private String monitorId;

    private String monitorName;

    private Integer accOnNumber;

    private Long accOnDuration;

    private Long accOffDuration;
}
