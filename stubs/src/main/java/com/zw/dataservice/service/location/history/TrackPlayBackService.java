// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.history;

import com.zw.dataservice.domain.location.TimeZoneDetailDTO;
import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.param.location.TimeZoneQueryParam;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 轨迹回放: 区域查询与按天里程
 */
@Service
@RequiredArgsConstructor
public class TrackPlayBackService {

    private final PositionalService positionalService;

    /**
     * 各监控对象在矩形区域内的轨迹段(进入到离开), 按监控对象id
     */
    public Map<String, List<TimeZoneDetailDTO>> timeAreaSearch(TimeZoneQueryParam param) {
        Map<String, List<TimeZoneDetailDTO>> result = new LinkedHashMap<>();
        positionalService.track(param.getMonitorIds(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()))
            .forEach((id, points) -> result.put(id, TrackUtil.runs(points, p -> p.getLongitude() != null && p.getLatitude() != null
                && p.getLongitude() >= param.getMinLongitude() && p.getLongitude() <= param.getMaxLongitude()
                && p.getLatitude() >= param.getMinLatitude() && p.getLatitude() <= param.getMaxLatitude(), TrackUtil.OFFLINE_GAP)
                .stream().map(run -> TrackUtil.segment(run, new TimeZoneDetailDTO())).collect(Collectors.toList())));
        return result;
    }

    /**
     * 月份(yyyyMM)内、[startTime, endTime] 中每天的里程统计
     */
    public List<MileageStatisticInfo> getOffLineMileageStatisticData(String monitorId, String startTime, String endTime,
        String month) {
        int year = Integer.parseInt(month.substring(0, 4));
        long start = Math.max(TrackUtil.second(startTime), QueryUtil.monthStart(year, Integer.parseInt(month.substring(4))));
        long end = Math.min(TrackUtil.second(endTime), QueryUtil.monthEnd(year, Integer.parseInt(month.substring(4))));
        return TrackUtil.everyDay(monitorId, positionalService.points(monitorId, start, end, false), start, end,
            MileageStatisticInfo::new);
    }
}
