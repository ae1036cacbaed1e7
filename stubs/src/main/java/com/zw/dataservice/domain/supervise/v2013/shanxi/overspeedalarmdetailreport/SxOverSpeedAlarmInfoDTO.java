// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedalarmdetailreport;

import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;

/**
 * 超速报警明细
 */
public class SxOverSpeedAlarmInfoDTO extends ViolationRecordDTO {
}
