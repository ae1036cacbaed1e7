// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;

/**
 * 城市坐标: 监控对象在该城市的位置的平均经纬度与位置数
 */
@Data
public class BigDataReportArrivedCityDO {

    private String cityCode;

    private Double longitude;

    private Double latitude;

    private Integer positionNumber;
}
