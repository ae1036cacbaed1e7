// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dao.phoenix.location.PositionalReportDao;
import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.report.MileageDetailBO;
import com.zw.dataservice.dto.location.report.MileageStatisticDTO;
import com.zw.dataservice.dto.location.v1.V1P1MileageStatisticInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.OfflineMoveDetailBO;
import com.zw.dataservice.param.location.DayOfflineMoveQueryParam;
import com.zw.dataservice.param.location.OfflineMoveBatchHandleParam;
import com.zw.dataservice.param.location.OfflineMoveHandleParam;
import com.zw.dataservice.param.query.monitor.MonitorSingleDayQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorSingleMonthQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 里程统计与离线位移(及其处理)
 */
@Service
@RequiredArgsConstructor
public class MileageInfoService {

    private final PositionalService positionalService;

    private final PositionalReportDao positionalReportDao;

    /**
     * 各监控对象 [startTime, endTime] 的里程统计; 时间为 yyyyMMdd(到 endTime 当天结束)或 yyyyMMddHHmmss
     */
    public List<MileageStatisticDTO> getMileStatisticInfo(String monitorIds, String startTime, String endTime) {
        long start = TrackUtil.second(startTime);
        long end = TrackUtil.endSecond(endTime);
        List<MileageStatisticDTO> result = new ArrayList<>();
        positionalService.track(monitorIds, start, end)
            .forEach((id, points) -> result.add(TrackUtil.statistic(id, points, start, end, new MileageStatisticDTO())));
        return result;
    }

    public List<MileageDetailBO> getDailyMileInfo(String monitorIds, String startTime, String endTime) {
        long start = TrackUtil.second(startTime);
        long end = TrackUtil.endSecond(endTime);
        List<MileageDetailBO> result = new ArrayList<>();
        positionalService.track(monitorIds, start, end)
            .forEach((id, points) -> result.addAll(TrackUtil.everyDay(id, points, start, end, MileageDetailBO::new)));
        return result;
    }

    /**
     * 监控对象某月每天的统计
     */
    public <T extends MileageStatisticInfo> List<T> monthEveryDay(String monitorId, int year, int month, Supplier<T> supplier) {
        long start = QueryUtil.monthStart(year, month);
        long end = QueryUtil.monthEnd(year, month);
        return TrackUtil.everyDay(monitorId, positionalService.points(monitorId, start, end, false), start, end, supplier);
    }

    public List<MileageDetailBO> listMonitorMonthEveryDayGpsMile(MonitorSingleMonthQueryParam param) {
        return monthEveryDay(param.getMonitorId(), param.getYear(), param.getMonth(), MileageDetailBO::new);
    }

    public List<V1P1MileageStatisticInfoDTO> listMonitorMonthEveryDayMile(String monitorId, String month) {
        return monthEveryDay(monitorId, Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)),
            V1P1MileageStatisticInfoDTO::new);
    }

    public List<MileageStatisticDTO> listMonitorDateMile(MonitorSingleDayQueryParam param) {
        return getMileStatisticInfo(param.getMonitorIds(), param.getDate(), param.getDate());
    }

    public List<OfflineMoveDetailBO> listMonitorDayOfflineMoveInfo(DayOfflineMoveQueryParam param) {
        return listOfflineMove(param.getMonitorIds(), TrackUtil.second(param.getDate()), TrackUtil.endSecond(param.getDate()));
    }

    /**
     * 时间段(秒)内开始的离线位移(结束点可在 end 之后), 已处理的带处理记录
     */
    public List<OfflineMoveDetailBO> listOfflineMove(String monitorIds, long start, long end) {
        Map<String, Map<String, Object>> handles = new HashMap<>();
        positionalReportDao.listOfflineMoveHandle(QueryUtil.toHbaseIds(monitorIds), start, end).forEach(handle -> handles.put(
            UuidUtils.getUUIDStrFromBytes((byte[]) handle.get("MONITOR_ID")) + handle.get("START_TIME"), handle));
        List<OfflineMoveDetailBO> moves = new ArrayList<>();
        Map<String, List<PositionalDTO>> tracks = positionalService.track(monitorIds, start, end);
        // 段内最后一点之后的第一点(可在 end 之后)是其后离线位移的结束点
        tracks.forEach((id, points) -> {
            PositionalDTO next = points.isEmpty() ? null : positionalReportDao.next(UuidUtils.getBytesFromStr(id), end);
            if (next != null) {
                points.add(next);
            }
        });
        tracks.forEach((id, points) -> TrackUtil.offlineMoves(points).forEach(pair -> {
            OfflineMoveDetailBO move = TrackUtil.segment(pair, new OfflineMoveDetailBO());
            Map<String, Object> handle = handles.get(id + pair.get(0).getVtime());
            if (handle != null) {
                move.setHandleStatus(1);
                move.setRemark((String) handle.get("REMARK"));
                move.setDealer((String) handle.get("DEALER"));
                move.setHandleTime(QueryUtil.format((Long) handle.get("HANDLE_TIME"), QueryUtil.TIME_PATTERN));
            }
            moves.add(move);
        }));
        return moves;
    }

    public void handleOfflineMoveInfo(OfflineMoveHandleParam param) {
        positionalReportDao.saveOfflineMoveHandle(UuidUtils.getBytesFromStr(param.getMonitorId()), TrackUtil.second(param.getStartTime()),
            param.getRemark(), param.getDealer(), System.currentTimeMillis() / 1000);
    }

    public void batchHandleOfflineMoveInfo(OfflineMoveBatchHandleParam param) {
        String[] monitorIds = param.getMonitorIds().split(",");
        String[] startTimes = param.getStartTimes().split(",");
        for (int i = 0; i < monitorIds.length; i++) {
            positionalReportDao.saveOfflineMoveHandle(UuidUtils.getBytesFromStr(monitorIds[i]), TrackUtil.second(startTimes[i]),
                param.getRemark(), param.getDealer(), System.currentTimeMillis() / 1000);
        }
    }
}
