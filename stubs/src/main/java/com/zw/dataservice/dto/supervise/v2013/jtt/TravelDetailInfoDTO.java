// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.jtt;

import com.zw.dataservice.dto.location.TrackSegmentDTO;

/**
 * 行驶或停车明细的一段
 */
public class TravelDetailInfoDTO extends TrackSegmentDTO {
}
