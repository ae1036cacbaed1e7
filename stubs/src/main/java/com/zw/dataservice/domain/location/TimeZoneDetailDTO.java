// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location;

import com.zw.dataservice.dto.location.TrackSegmentDTO;

/**
 * 在区域内的一段轨迹(进入到离开)
 */
public class TimeZoneDetailDTO extends TrackSegmentDTO {
}
