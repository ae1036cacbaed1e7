// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.tireddrivealarmdetailreport;

import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;

/**
 * 疲劳驾驶报警明细
 */
public class TiredDriveAlarmInfoDTO extends ViolationRecordDTO {
}
