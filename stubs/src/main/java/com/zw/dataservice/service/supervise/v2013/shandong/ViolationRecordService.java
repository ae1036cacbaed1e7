// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shandong;

import com.zw.dataservice.dao.phoenix.supervise.v2013.RegionalAlarmDao;
import com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedviolationstatisticreport.OverSpeedViolationInfo;
import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;
import com.zw.dataservice.param.alarm.generalcargo.ViolationRecordsQueryParam;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 违规(报警)记录, 也供各地报表按报警类型查询与统计
 */
@Service
@RequiredArgsConstructor
public class ViolationRecordService {

    /**
     * 报警类型取 JT/T 808 报警标志位: 1 超速, 2 疲劳驾驶
     */
    public static final int OVER_SPEED = 1;

    public static final int TIRED_DRIVE = 2;

    private final RegionalAlarmDao regionalAlarmDao;

    public List<ViolationRecordDTO> listAlarm(String monitorIds, long start, long end, List<Integer> types) {
        return regionalAlarmDao.list(QueryUtil.toHbaseIds(monitorIds), start, end, types);
    }

    public List<ViolationRecordDTO> getViolationRecords(ViolationRecordsQueryParam param) {
        return listAlarm(param.getMonitorIds(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()),
            param.getAlarmTypes() == null ? null
                : Arrays.stream(param.getAlarmTypes().split(",")).map(Integer::valueOf).collect(Collectors.toList()));
    }

    /**
     * 某类报警的明细, 转为 supplier 给的类型
     */
    public <T extends ViolationRecordDTO> List<T> listAlarm(String monitorIds, String startTime, String endTime, int type,
        Supplier<T> supplier) {
        return listAlarm(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime), Collections.singletonList(type))
            .stream().map(alarm -> {
                T target = supplier.get();
                BeanUtils.copyProperties(alarm, target);
                return target;
            }).collect(Collectors.toList());
    }

    /**
     * 各有报警的监控对象某类报警的次数、总时长与最高速度
     */
    public <T extends OverSpeedViolationInfo> List<T> statistic(String monitorIds, String startTime, String endTime, int type,
        Supplier<T> supplier) {
        Map<String, T> statistics = new LinkedHashMap<>();
        for (ViolationRecordDTO alarm : listAlarm(monitorIds, startTime, endTime, type, ViolationRecordDTO::new)) {
            T statistic = statistics.computeIfAbsent(alarm.getMonitorId(), id -> {
                T target = supplier.get();
                BeanUtils.copyProperties(alarm, target, "duration");
                return target;
            });
            statistic.setAlarmNum(statistic.getAlarmNum() + 1);
            statistic.setDuration(statistic.getDuration() + alarm.getDuration());
            statistic.setMaxSpeed(Math.max(statistic.getMaxSpeed(), alarm.getSpeed() == null ? 0 : alarm.getSpeed()));
        }
        return new ArrayList<>(statistics.values());
    }
}
