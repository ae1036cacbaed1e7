// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.locationqualifiedratereport;

import com.zw.dataservice.dto.supervise.v2013.sichuan.LocationStatisticDTO;

/**
 * 定位合格率
 */
public class LocationQualifiedRateInfo extends LocationStatisticDTO {
}
