// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dao.phoenix.location.PositionalReportDao;
import com.zw.dataservice.dto.location.TrackSegmentDTO;
import com.zw.dataservice.dto.location.report.CompositeStatisticDTO;
import com.zw.dataservice.dto.location.report.MileageDetailBO;
import com.zw.dataservice.dto.location.report.T809ConnectionDTO;
import com.zw.dataservice.param.location.PageDivisionMonitorOnlineQueryParam;
import com.zw.dataservice.param.location.T809PlatformDateQueryParam;
import com.zw.dataservice.param.location.T809PlatformMonthQueryParam;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.MonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorMonthQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthParamBean;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 上下线统计: 监控对象在线时长(见 TrackUtil), 809 平台连接时长
 */
@Service
@RequiredArgsConstructor
public class OnlineDurationStatisticService {

    private final VehicleInfoStatisticReportService vehicleInfoStatisticReportService;

    private final ContinuityReportService continuityReportService;

    private final MileageInfoService mileageInfoService;

    private final PositionalReportDao positionalReportDao;

    public PageResultBean<CompositeStatisticDTO> listOrgMonthOnlineDurationStatistic(PageOrgMonthParamBean param) {
        return vehicleInfoStatisticReportService.pageMonthComposite(null, Collections.singletonList(param.getOrgId()), null,
            param.getYear(), param.getMonth(), param);
    }

    public PageResultBean<CompositeStatisticDTO> listMonitorMonthOnlineDurationStatistic(PageMonitorMonthQueryParam param) {
        return vehicleInfoStatisticReportService.pageMonthComposite(QueryUtil.toHbaseIds(param.getMonitorIds()), null, null,
            param.getYear(), param.getMonth(), param);
    }

    /**
     * 在区划内有定位的监控对象, 只统计区划内的定位
     */
    public PageResultBean<CompositeStatisticDTO> listDivisionMonthOnlineDurationStatistic(PageDivisionMonitorOnlineQueryParam param) {
        return vehicleInfoStatisticReportService.pageMonthComposite(null, null, param.getDivisionCode() + "%",
            param.getYear(), param.getMonth(), param);
    }

    /**
     * 各平台月内的连接次数、在线时长、首次连接与最后断开时间
     */
    public PageResultBean<T809ConnectionDTO> list809PlatformMonthOnlineDurationStatistic(T809PlatformMonthQueryParam param) {
        Map<String, T809ConnectionDTO> platforms = new LinkedHashMap<>();
        connections(param.getPlatformIds(), QueryUtil.monthStart(param.getYear(), param.getMonth()),
            QueryUtil.monthEnd(param.getYear(), param.getMonth()), null).forEach(connection -> platforms.merge(
                connection.getPlatformId(), connection, (platform, next) -> {
                    platform.setConnectNum(platform.getConnectNum() + 1);
                    platform.setOnlineDuration(platform.getOnlineDuration() + next.getOnlineDuration());
                    platform.setEndTime(next.getEndTime());
                    return platform;
                }));
        return TrackUtil.page(new ArrayList<>(platforms.values()), param);
    }

    /**
     * 平台某天的各次连接, 分页
     */
    public PageResultBean<T809ConnectionDTO> list809PlatformMonthOnlineDurationDetail(T809PlatformDateQueryParam param) {
        return new PageResultBean<>(connections(param.getPlatformId(), TrackUtil.second(param.getDate()),
            TrackUtil.endSecond(param.getDate()), param));
    }

    /**
     * 与 [start, end] 有交集的各次连接及其落在其中的在线时长(未断开的算到现在)
     */
    private List<T809ConnectionDTO> connections(String platformIds, long start, long end, PageParamBean page) {
        return positionalReportDao.listConnection(QueryUtil.toHbaseIds(platformIds), start, end, page).stream().map(row -> {
            T809ConnectionDTO connection = new T809ConnectionDTO();
            Long endTime = (Long) row.get("END_TIME");
            connection.setPlatformId(UuidUtils.getUUIDStrFromBytes((byte[]) row.get("PLATFORM_ID")));
            connection.setPlatformName((String) row.get("PLATFORM_NAME"));
            connection.setStartTime(QueryUtil.format((Long) row.get("START_TIME"), QueryUtil.TIME_PATTERN));
            connection.setEndTime(endTime == null ? null : QueryUtil.format(endTime, QueryUtil.TIME_PATTERN));
            connection.setConnectNum(1);
            connection.setOnlineDuration(Math.max(0, Math.min(end, endTime == null ? System.currentTimeMillis() / 1000 : endTime)
                - Math.max(start, (Long) row.get("START_TIME"))));
            return connection;
        }).collect(Collectors.toList());
    }

    public List<TrackSegmentDTO> listMonitorMonthOnlineDuration(MonitorSingleMonthQueryParam param) {
        return continuityReportService.listOnlineSegment(param.getMonitorId(), QueryUtil.monthStart(param.getYear(), param.getMonth()),
            QueryUtil.monthEnd(param.getYear(), param.getMonth()));
    }

    public List<MileageDetailBO> listMonitorMonthEveryDayDuration(MonitorSingleMonthQueryParam param) {
        return mileageInfoService.monthEveryDay(param.getMonitorId(), param.getYear(), param.getMonth(), MileageDetailBO::new);
    }
}
