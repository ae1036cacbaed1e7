// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;

/**
 * 出区划累计时长(小时)
 */
@Data
public class OutAreaReportDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private double totalTime;
}
