// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedalarmdetailreport.SxOverSpeedAlarmInfoDTO;
import com.zw.dataservice.service.supervise.v2013.shandong.ViolationRecordService;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 超速报警明细
 */
@Service
@RequiredArgsConstructor
public class OverSpeedAlarmDetailReportService {

    private final ViolationRecordService violationRecordService;

    /**
     * @param speedType 不为空时只列报警速度不低于它(km/h)的
     */
    public List<SxOverSpeedAlarmInfoDTO> getOverSpeedAlarmDetailList(String monitorIds, String startTime, String endTime,
        Integer speedType) {
        return violationRecordService.listAlarm(monitorIds, startTime, endTime, ViolationRecordService.OVER_SPEED,
            SxOverSpeedAlarmInfoDTO::new).stream()
            .filter(alarm -> speedType == null || alarm.getSpeed() != null && alarm.getSpeed() >= speedType).collect(Collectors.toList());
    }
}
