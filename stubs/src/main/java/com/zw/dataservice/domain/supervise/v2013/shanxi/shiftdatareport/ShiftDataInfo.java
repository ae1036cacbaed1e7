// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.shiftdatareport;

import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 交班时段内: 里程与在线统计, 最后位置, 报警数与未处理报警数(v1.1 带报警明细)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ShiftDataInfo extends MileageStatisticInfo {

    private String lastTime;

    private Double longitude;

    private Double latitude;

    private Double speed;

    private int alarmNum;

    private int unhandledAlarmNum;

    private List<ViolationRecordDTO> alarms;
}
