// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao;
import com.zw.dataservice.dao.phoenix.location.history.PositionalDao;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.dto.location.report.AccStatisticDTO;
import com.zw.dataservice.dto.location.report.AccStatisticDetailDTO;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.PageMonitorDateQueryParam;
import com.zw.dataservice.param.query.monitor.PageSingleMonitorTimeQueryParam;
import com.zw.dataservice.utils.PositionalUtil;
import com.zw.dataservice.utils.PositionalUtil.Segment;
import com.zw.dataservice.utils.QueryUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * ACC 统计(按监控对象分页)与 ACC 明细(按定位点分页)
 */
@Service
public class AccStatisticService {

    private final PositionalDao positionalDao;

    private final HBaseLocationDao hBaseLocationDao;

    public AccStatisticService(PositionalDao positionalDao, HBaseLocationDao hBaseLocationDao) {
        this.positionalDao = positionalDao;
        this.hBaseLocationDao = hBaseLocationDao;
    }

    /**
     * 本页监控对象在 [startTime 当天, endTime 当天] 的 ACC 开次数, ACC 开、关时长
     */
    public PageResultBean<AccStatisticDTO> pageAccInfo(PageMonitorDateQueryParam param) {
        long start = QueryUtil.toSecond(param.getStartTime(), QueryUtil.DATE_PATTERN);
        long end = QueryUtil.toSecond(param.getEndTime(), QueryUtil.DATE_PATTERN) + 24 * 3600 - 1;
        List<byte[]> page = positionalDao.pageAccMonitor(QueryUtil.toHbaseIds(param.getMonitorIds()), start, end, param)
            .stream().map(Positional::getVehicleIdHbase).collect(Collectors.toList());
        List<Positional> rows = page.isEmpty() ? List.of() : hBaseLocationDao.listPositional(page, start, end);
        return new PageResultBean<>(PositionalUtil.byMonitor(rows).stream().map(monitorRows -> {
            Map<Object, List<Segment>> segments = PositionalUtil.segmentsByState(monitorRows, Positional::getAcc);
            AccStatisticDTO statistic = new AccStatisticDTO();
            statistic.setMonitorId(monitorRows.get(0).getVehicleId());
            statistic.setMonitorName(monitorRows.get(0).getMonitorName());
            statistic.setAccOnNumber(segments.getOrDefault(1, List.of()).size());
            statistic.setAccOnDuration(PositionalUtil.duration(segments, 1));
            statistic.setAccOffDuration(PositionalUtil.duration(segments, 0));
            return statistic;
        }).collect(Collectors.toList()));
    }

    /**
     * 监控对象时间段内带 ACC 状态的定位点
     */
    public PageResultBean<AccStatisticDetailDTO> pageAccDetailInfo(PageSingleMonitorTimeQueryParam param) {
        return new PageResultBean<>(positionalDao.pageAccDetail(QueryUtil.toHbaseIds(param.getMonitorId()).get(0),
            QueryUtil.toSecond(param.getStartTime(), QueryUtil.TIME_PATTERN),
            QueryUtil.toSecond(param.getEndTime(), QueryUtil.TIME_PATTERN), param));
    }
}
