// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.dto.location.report.TerminalMileageDTO;
import com.zw.dataservice.dto.location.report.TerminalMileageDetailDTO;
import com.zw.dataservice.utils.PositionalUtil;
import com.zw.dataservice.utils.QueryUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 终端里程: 终端上报的累计里程之差, 并与按轨迹计算的里程对照; 时间 yyyyMMddHHmmss
 */
@Service
public class TerminalMileageService {

    private final HBaseLocationDao hBaseLocationDao;

    public TerminalMileageService(HBaseLocationDao hBaseLocationDao) {
        this.hBaseLocationDao = hBaseLocationDao;
    }

    /**
     * 每个监控对象时间段内的终端里程
     */
    public List<TerminalMileageDTO> getMileageReport(String monitorIds, String startTime, String endTime) {
        return PositionalUtil.byMonitor(hBaseLocationDao.listByTime(monitorIds, startTime, endTime)).stream()
            .map(rows -> terminalMileage(rows, new TerminalMileageDTO())).collect(Collectors.toList());
    }

    /**
     * 监控对象每天的终端里程及当天首末定位时间
     */
    public List<TerminalMileageDetailDTO> getMileDetailReport(String monitorId, String startTime, String endTime) {
        return PositionalUtil.byMonitorDay(hBaseLocationDao.listByTime(monitorId, startTime, endTime)).stream().map(rows -> {
            TerminalMileageDetailDTO detail = terminalMileage(rows, new TerminalMileageDetailDTO());
            detail.setDay(PositionalUtil.day(rows.get(0)));
            detail.setStartTime(QueryUtil.format(rows.get(0).getVtime(), QueryUtil.TIME_PATTERN));
            detail.setEndTime(QueryUtil.format(rows.get(rows.size() - 1).getVtime(), QueryUtil.TIME_PATTERN));
            return detail;
        }).collect(Collectors.toList());
    }

    private <T extends TerminalMileageDTO> T terminalMileage(List<Positional> rows, T mileage) {
        PositionalUtil.mileage(rows, mileage).setTrackMile(PositionalUtil.distance(rows));
        return mileage;
    }
}
