// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 一个轮胎的胎压(bar)最大、最小、平均值与最高胎温(℃)
 */
@Data
@AllArgsConstructor
public class TyreStatistics {

    private int tyreNo;

    private double maxPressure;

    private double minPressure;

    private double avgPressure;

    private Double maxTemperature;
}
