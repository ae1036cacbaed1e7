// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 监控对象一天(yyyyMMdd)的终端里程(km)
 */
@Data
@AllArgsConstructor
public class TotalMileage {

    private byte[] monitorIdHbase;

    private String day;

    private Double gpsMile;
}
