// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao;
import com.zw.dataservice.domain.location.report.ParkingInfo;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.dto.location.report.stop.AppStopDetailStatisticInfoDTO;
import com.zw.dataservice.dto.location.report.stop.AppStopStatisticInfoDTO;
import com.zw.dataservice.utils.PositionalUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 停车统计: 停车为速度为 0 的连续定位点, 时间 yyyyMMddHHmmss
 */
@Service
public class AppStopStatisticService {

    private final HBaseLocationDao hBaseLocationDao;

    public AppStopStatisticService(HBaseLocationDao hBaseLocationDao) {
        this.hBaseLocationDao = hBaseLocationDao;
    }

    /**
     * 每个有定位的监控对象的停车次数、时长及合计
     */
    public AppStopStatisticInfoDTO getParkingStatisticsInfo(String monitorIds, String startTime, String endTime) {
        AppStopStatisticInfoDTO statistic = new AppStopStatisticInfoDTO();
        statistic.setMonitors(PositionalUtil.byMonitor(hBaseLocationDao.listByTime(monitorIds, startTime, endTime)).stream()
            .map(rows -> stopStatistic(rows.get(0).getVehicleId(), rows)).collect(Collectors.toList()));
        statistic.getMonitors().forEach(monitor -> {
            statistic.setStopNumber(statistic.getStopNumber() + monitor.getStopNumber());
            statistic.setStopDuration(statistic.getStopDuration() + monitor.getStopDuration());
            monitor.setStops(null);
        });
        return statistic;
    }

    /**
     * 监控对象的停车次数、时长与每次停车
     */
    public AppStopDetailStatisticInfoDTO getParkingDetailInfo(String monitorId, String startTime, String endTime) {
        return stopStatistic(monitorId, hBaseLocationDao.listByTime(monitorId, startTime, endTime));
    }

    private AppStopDetailStatisticInfoDTO stopStatistic(String monitorId, List<Positional> rows) {
        AppStopDetailStatisticInfoDTO statistic = new AppStopDetailStatisticInfoDTO();
        statistic.setMonitorId(monitorId);
        statistic.setMonitorName(rows.isEmpty() ? null : rows.get(0).getMonitorName());
        statistic.setStops(PositionalUtil.stops(rows));
        statistic.setStopNumber(statistic.getStops().size());
        statistic.setStopDuration(statistic.getStops().stream().mapToLong(ParkingInfo::getDuration).sum());
        return statistic;
    }
}
