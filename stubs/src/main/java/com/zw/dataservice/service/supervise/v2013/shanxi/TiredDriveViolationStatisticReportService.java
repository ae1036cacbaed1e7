// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.tireddriveviolationstatisticreport.TiredDriveViolationInfo;
import com.zw.dataservice.service.supervise.v2013.shandong.ViolationRecordService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 疲劳驾驶违规统计
 */
@Service
@RequiredArgsConstructor
public class TiredDriveViolationStatisticReportService {

    private final ViolationRecordService violationRecordService;

    public List<TiredDriveViolationInfo> getTiredDriveViolationStatisticInfo(String monitorIds, String startTime, String endTime) {
        return violationRecordService.statistic(monitorIds, startTime, endTime, ViolationRecordService.TIRED_DRIVE,
            TiredDriveViolationInfo::new);
    }
}
