// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.jtt;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao;
import com.zw.dataservice.domain.location.report.MonitorPoint;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.dto.supervise.v2013.jtt.MonitorOnlineInfoDTO;
import com.zw.dataservice.utils.PositionalUtil;
import com.zw.dataservice.utils.QueryUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 在线率: 日期段内有定位的天数占总天数的百分比
 */
@Service
public class OnlineRateReportService {

    private static final long DAY = 24 * 3600;

    private final HBaseLocationDao hBaseLocationDao;

    public OnlineRateReportService(HBaseLocationDao hBaseLocationDao) {
        this.hBaseLocationDao = hBaseLocationDao;
    }

    /**
     * 每个监控对象(逗号分隔)在 [startTime, endTime](yyyyMMdd, 含结束日)的在线天数与在线率
     */
    public List<MonitorOnlineInfoDTO> getOnlineRateInfo(String monitorIds, String startTime, String endTime) {
        long start = QueryUtil.toSecond(startTime, QueryUtil.DATE_PATTERN);
        long end = QueryUtil.toSecond(endTime, QueryUtil.DATE_PATTERN) + DAY - 1;
        if (start > end) {
            throw new RequestParamException("开始日期不能晚于结束日期");
        }
        Map<String, List<Positional>> rows = hBaseLocationDao.listPositional(QueryUtil.toHbaseIds(monitorIds), start, end)
            .stream().collect(Collectors.groupingBy(MonitorPoint::getVehicleId));
        return Arrays.stream(monitorIds.split(",")).map(monitorId -> {
            List<Positional> monitorRows = rows.getOrDefault(monitorId.toLowerCase(), List.of());
            MonitorOnlineInfoDTO online = new MonitorOnlineInfoDTO();
            online.setMonitorId(monitorId);
            online.setMonitorName(monitorRows.isEmpty() ? null : monitorRows.get(0).getMonitorName());
            online.setDays((int) ((end + 1 - start) / DAY));
            online.setOnlineDays((int) monitorRows.stream().map(PositionalUtil::day).distinct().count());
            online.setOnlineRate(PositionalUtil.round(online.getOnlineDays() * 100.0 / online.getDays()));
            return online;
        }).collect(Collectors.toList());
    }
}
