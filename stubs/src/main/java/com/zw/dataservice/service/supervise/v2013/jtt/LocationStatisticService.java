// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.jtt;

import com.zw.dataservice.domain.supervise.v2013.sichuan.ExceptionLocationParam;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.BreakDetailBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.ExceptionLocationStatisticDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.LastLocationInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.LocationStatisticDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.MonitorStatisticBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.OfflineMoveDetailBO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.service.location.report.MileageInfoService;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 定位情况统计: 无效点为坐标缺失、不在境内经纬度范围或速度不在 [0, MAX_SPEED]; 漂移点为与上一个正常点之间的平均速度超过 MAX_SPEED
 */
@Service
@RequiredArgsConstructor
public class LocationStatisticService {

    public static final double MAX_SPEED = 220;

    /**
     * 状态位: 第 10 位油路断开, 第 11 位电路断开
     */
    public static final int BREAK_STATUS = (1 << 10) | (1 << 11);

    private final PositionalService positionalService;

    private final MileageInfoService mileageInfoService;

    public <T extends LocationStatisticDTO> T quality(String monitorId, List<PositionalDTO> points, T statistic) {
        TrackUtil.monitor(monitorId, points, statistic);
        PositionalDTO last = null;
        for (PositionalDTO p : points) {
            if (p.getLongitude() == null || p.getLatitude() == null || p.getLongitude() < 73 || p.getLongitude() > 136
                || p.getLatitude() < 3 || p.getLatitude() > 54 || p.getSpeed() != null && (p.getSpeed() < 0 || p.getSpeed() > MAX_SPEED)) {
                statistic.setInvalidNum(statistic.getInvalidNum() + 1);
            } else if (last != null && TrackUtil.distance(last, p.getLongitude(), p.getLatitude()) * 3600
                > MAX_SPEED * Math.max(1, p.getVtime() - last.getVtime())) {
                statistic.setDriftNum(statistic.getDriftNum() + 1);
            } else {
                last = p;
            }
        }
        statistic.setTotalNum(points.size());
        statistic.setQualifiedNum(points.size() - statistic.getInvalidNum() - statistic.getDriftNum());
        statistic.setQualifiedRate(points.isEmpty() ? 0 : TrackUtil.round(statistic.getQualifiedNum() * 100.0 / points.size()));
        return statistic;
    }

    public <T extends LocationStatisticDTO> List<T> listQuality(String monitorIds, long start, long end, Supplier<T> supplier) {
        List<T> result = new ArrayList<>();
        positionalService.track(monitorIds, start, end).forEach((id, points) -> result.add(quality(id, points, supplier.get())));
        return result;
    }

    public List<LocationStatisticDTO> listLocationStatistic(String monitorIds, String startTime, String endTime) {
        return listQuality(monitorIds, TrackUtil.second(startTime), TrackUtil.endSecond(endTime), LocationStatisticDTO::new);
    }

    public List<MonitorStatisticBO> listMonitorStatistic(String monitorIds, String startTime, String endTime) {
        long start = TrackUtil.second(startTime);
        long end = TrackUtil.endSecond(endTime);
        List<MonitorStatisticBO> result = new ArrayList<>();
        positionalService.track(monitorIds, start, end).forEach((id, points) -> {
            for (long day = start; day <= end; day += TrackUtil.DAY) {
                MonitorStatisticBO statistic = quality(id, TrackUtil.between(points, day, day + TrackUtil.DAY - 1), new MonitorStatisticBO());
                statistic.setDay(QueryUtil.format(day, QueryUtil.DATE_PATTERN));
                result.add(statistic);
            }
        });
        return result;
    }

    /**
     * 只列有无效点或漂移点的监控对象
     */
    public List<ExceptionLocationStatisticDTO> listExceptionLocationStatistic(ExceptionLocationParam param) {
        return listQuality(param.getMonitorIds(), TrackUtil.second(param.getStartTime()), TrackUtil.endSecond(param.getEndTime()),
            ExceptionLocationStatisticDTO::new).stream().filter(s -> s.getQualifiedNum() < s.getTotalNum()).collect(Collectors.toList());
    }

    public List<LastLocationInfoDTO> listLastLocationInfo(String monitorIds) {
        return positionalService.last(monitorIds, 0, System.currentTimeMillis() / 1000, LastLocationInfoDTO::new);
    }

    /**
     * 状态位为断油或断电的连续定位各为一段
     */
    public List<BreakDetailBO> listBreakDetail(String monitorIds, String startTime, String endTime) {
        List<BreakDetailBO> result = new ArrayList<>();
        positionalService.track(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime)).values().forEach(points ->
            TrackUtil.runs(points, p -> p.getStatus() != null && (p.getStatus() & BREAK_STATUS) != 0, Long.MAX_VALUE)
                .forEach(run -> result.add(TrackUtil.segment(run, new BreakDetailBO()))));
        return result;
    }

    public List<OfflineMoveDetailBO> listOfflineMoveDetail(String monitorIds, String startTime, String endTime) {
        return mileageInfoService.listOfflineMove(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime));
    }
}
