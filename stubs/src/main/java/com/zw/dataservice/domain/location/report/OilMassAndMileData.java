// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;

/**
 * 监控对象一天(yyyyMMdd)的里程(km)、油耗(L)与当天最后的油量(L)
 */
@Data
public class OilMassAndMileData {

    private String monitorId;

    private String monitorName;

    private String day;

    private Double mile;

    private Double oilConsume;

    private Double oilMass;
}
