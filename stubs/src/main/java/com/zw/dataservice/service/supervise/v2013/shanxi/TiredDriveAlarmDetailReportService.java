// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.tireddrivealarmdetailreport.TiredDriveAlarmInfoDTO;
import com.zw.dataservice.service.supervise.v2013.shandong.ViolationRecordService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 疲劳驾驶报警明细
 */
@Service
@RequiredArgsConstructor
public class TiredDriveAlarmDetailReportService {

    private final ViolationRecordService violationRecordService;

    public List<TiredDriveAlarmInfoDTO> getTiredAlarmInfo(String monitorIds, String startTime, String endTime) {
        return violationRecordService.listAlarm(monitorIds, startTime, endTime, ViolationRecordService.TIRED_DRIVE,
            TiredDriveAlarmInfoDTO::new);
    }
}
