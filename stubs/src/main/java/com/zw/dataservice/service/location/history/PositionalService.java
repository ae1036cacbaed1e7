// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.history;

import com.zw.dataservice.dao.phoenix.location.PositionalReportDao;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.report.PositionalNumStatisticDTO;
import com.zw.dataservice.param.location.HistoryPositionalQueryParam;
import com.zw.dataservice.param.location.PositionalNumStatisticParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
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
 * 历史定位, 以及其他报表共用的按监控对象分组的轨迹
 */
@Service
@RequiredArgsConstructor
public class PositionalService {

    private final PositionalReportDao positionalReportDao;

    public List<PositionalDTO> points(String monitorId, long start, long end, boolean sensor) {
        return positionalReportDao.list(Collections.singletonList(UuidUtils.getBytesFromStr(monitorId)), null, null, start, end, sensor);
    }

    /**
     * 按监控对象分组的定位点: ids 不为空时每个 id 都有一项(按给出的顺序, 可能为空), 否则为企业或区划下有定位的监控对象
     */
    public Map<String, List<PositionalDTO>> track(List<byte[]> ids, List<String> orgIds, String area, long start, long end) {
        Map<String, List<PositionalDTO>> tracks = new LinkedHashMap<>();
        if (ids != null) {
            ids.forEach(id -> tracks.put(UuidUtils.getUUIDStrFromBytes(id), new ArrayList<>()));
        }
        if (ids == null || !ids.isEmpty()) {
            positionalReportDao.list(ids, orgIds, area, start, end, false)
                .forEach(p -> tracks.computeIfAbsent(p.getMonitorId(), id -> new ArrayList<>()).add(p));
        }
        return tracks;
    }

    public Map<String, List<PositionalDTO>> track(String monitorIds, long start, long end) {
        return track(QueryUtil.toHbaseIds(monitorIds), null, null, start, end);
    }

    /**
     * 各监控对象时间段内的最后一个定位点(没有定位的不列出)
     */
    public <T extends PositionalDTO> List<T> last(String monitorIds, long start, long end, Supplier<T> supplier) {
        List<T> result = new ArrayList<>();
        track(monitorIds, start, end).values().stream().filter(points -> !points.isEmpty()).forEach(points -> {
            T last = supplier.get();
            BeanUtils.copyProperties(points.get(points.size() - 1), last);
            result.add(last);
        });
        return result;
    }

    public List<PositionalDTO> getHistoryPositionalData(String monitorId, String startTime, String endTime) {
        return points(monitorId, TrackUtil.second(startTime), TrackUtil.second(endTime), false);
    }

    public List<PositionalDTO> v1p1ListHistoryPositional(HistoryPositionalQueryParam param) {
        return getHistoryPositionalData(param.getMonitorId(), param.getStartTime(), param.getEndTime());
    }

    public List<PositionalDTO> v1p1ListHistoryBasicAndSensorPositional(HistoryPositionalQueryParam param) {
        return points(param.getMonitorId(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()), true);
    }

    /**
     * 时间段内的坐标: [时间 yyyyMMddHHmmss, 经度, 纬度]
     */
    public List<Object[]> listMonitorCoordinatesByTime(SingleMonitorTimeQueryParam param) {
        return points(param.getMonitorId(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()), false)
            .stream().map(p -> new Object[] {p.getTime(), p.getLongitude(), p.getLatitude()}).collect(Collectors.toList());
    }

    /**
     * 按时间段内最后一个定位点统计监控对象数: 没有定位为离线, 否则在线, 速度大于 0 为行驶, 否则停车
     */
    public PositionalNumStatisticDTO getMonitorPositionalNumStatisticByUserName(PositionalNumStatisticParam param) {
        PositionalNumStatisticDTO statistic = v1p1GetMonitorPositionalNumStatisticByUserName(param);
        statistic.setOnlineIds(null);
        statistic.setOfflineIds(null);
        statistic.setTravelIds(null);
        statistic.setStopIds(null);
        return statistic;
    }

    /**
     * v1.1: 同上, 另给各状态的监控对象id
     */
    public PositionalNumStatisticDTO v1p1GetMonitorPositionalNumStatisticByUserName(PositionalNumStatisticParam param) {
        PositionalNumStatisticDTO statistic = new PositionalNumStatisticDTO();
        statistic.setOnlineIds(new ArrayList<>());
        statistic.setOfflineIds(new ArrayList<>());
        statistic.setTravelIds(new ArrayList<>());
        statistic.setStopIds(new ArrayList<>());
        track(param.getMonitorIds(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()))
            .forEach((id, points) -> {
                if (points.isEmpty()) {
                    statistic.getOfflineIds().add(id);
                    return;
                }
                statistic.getOnlineIds().add(id);
                (TrackUtil.moving(points.get(points.size() - 1)) ? statistic.getTravelIds() : statistic.getStopIds()).add(id);
            });
        statistic.setOnlineNum(statistic.getOnlineIds().size());
        statistic.setOfflineNum(statistic.getOfflineIds().size());
        statistic.setTravelNum(statistic.getTravelIds().size());
        statistic.setStopNum(statistic.getStopIds().size());
        statistic.setTotal(statistic.getOnlineNum() + statistic.getOfflineNum());
        return statistic;
    }
}
