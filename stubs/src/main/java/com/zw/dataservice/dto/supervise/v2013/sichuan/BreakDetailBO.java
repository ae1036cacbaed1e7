// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import com.zw.dataservice.dto.location.TrackSegmentDTO;

/**
 * 断油断电(油路或电路断开状态位)持续的一段
 */
public class BreakDetailBO extends TrackSegmentDTO {
}
