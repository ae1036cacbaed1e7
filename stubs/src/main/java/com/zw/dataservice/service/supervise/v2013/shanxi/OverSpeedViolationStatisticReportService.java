// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedviolationstatisticreport.OverSpeedViolationInfo;
import com.zw.dataservice.service.supervise.v2013.shandong.ViolationRecordService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 超速违章统计
 */
@Service
@RequiredArgsConstructor
public class OverSpeedViolationStatisticReportService {

    private final ViolationRecordService violationRecordService;

    public List<OverSpeedViolationInfo> getOverSpeedViolationStatisticInfo(String monitorIds, String startTime, String endTime) {
        return violationRecordService.statistic(monitorIds, startTime, endTime, ViolationRecordService.OVER_SPEED,
            OverSpeedViolationInfo::new);
    }
}
