// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi.impl;

import com.zw.dataservice.domain.supervise.v2013.shanxi.shiftdatareport.ShiftDataInfo;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.service.supervise.v2013.shandong.ViolationRecordService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 交班数据
 */
@Service
@RequiredArgsConstructor
public class ShiftDataReportServiceImpl {

    private final PositionalService positionalService;

    private final ViolationRecordService violationRecordService;

    public List<ShiftDataInfo> listMonitorShiftData(String monitorIds, String startTime, String endTime) {
        long start = TrackUtil.second(startTime);
        long end = TrackUtil.second(endTime);
        return shiftData(positionalService.track(monitorIds, start, end), start, end, false);
    }

    /**
     * 交班时段(秒)内各监控对象的里程、在线时长、最后位置与报警数; withAlarms 时带报警明细
     */
    public List<ShiftDataInfo> shiftData(Map<String, List<PositionalDTO>> tracks, long start, long end, boolean withAlarms) {
        Map<String, List<ViolationRecordDTO>> alarms = tracks.isEmpty() ? Collections.emptyMap()
            : violationRecordService.listAlarm(String.join(",", tracks.keySet()), start, end, null).stream()
                .collect(Collectors.groupingBy(ViolationRecordDTO::getMonitorId));
        List<ShiftDataInfo> result = new ArrayList<>();
        tracks.forEach((id, points) -> {
            ShiftDataInfo shift = TrackUtil.statistic(id, points, start, end, new ShiftDataInfo());
            if (!points.isEmpty()) {
                PositionalDTO last = points.get(points.size() - 1);
                shift.setLastTime(last.getTime());
                shift.setLongitude(last.getLongitude());
                shift.setLatitude(last.getLatitude());
                shift.setSpeed(last.getSpeed());
            }
            List<ViolationRecordDTO> own = alarms.getOrDefault(id, Collections.emptyList());
            shift.setAlarmNum(own.size());
            shift.setUnhandledAlarmNum((int) own.stream().filter(alarm -> !Integer.valueOf(1).equals(alarm.getStatus())).count());
            shift.setAlarms(withAlarms ? own : null);
            result.add(shift);
        });
        return result;
    }
}
