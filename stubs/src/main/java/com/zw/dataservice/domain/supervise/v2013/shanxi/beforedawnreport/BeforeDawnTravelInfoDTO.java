// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.beforedawnreport;

import com.zw.dataservice.dto.location.TrackSegmentDTO;

/**
 * 凌晨 2 点至 5 点间的一段行驶
 */
public class BeforeDawnTravelInfoDTO extends TrackSegmentDTO {
}
