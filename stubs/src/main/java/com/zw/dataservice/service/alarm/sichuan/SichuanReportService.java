// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.sichuan;

import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.TrackSegmentDTO;
import com.zw.dataservice.dto.location.report.CompositeStatisticDTO;
import com.zw.dataservice.dto.location.report.MileageDetailBO;
import com.zw.dataservice.dto.location.report.MileageStatisticDTO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.OfflineMoveDetailBO;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.MonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.PageMaxMonitorMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorTimeQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthQueryParam;
import com.zw.dataservice.param.query.org.PageOrgSingleMonthQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.service.location.report.ContinuityReportService;
import com.zw.dataservice.service.location.report.MileageInfoService;
import com.zw.dataservice.service.location.report.VehicleInfoStatisticReportService;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 四川报表: 里程、在线率(在线天数/当月天数)、在线明细与轨迹完整率(去掉离线位移里程后的里程占比)
 */
@Service
@RequiredArgsConstructor
public class SichuanReportService {

    private final PositionalService positionalService;

    private final MileageInfoService mileageInfoService;

    private final ContinuityReportService continuityReportService;

    private final VehicleInfoStatisticReportService vehicleInfoStatisticReportService;

    public List<MileageStatisticDTO> listMonitorMileageReport(MonitorTimeQueryParam param) {
        return mileageInfoService.getMileStatisticInfo(param.getMonitorIds(), param.getStartTime(), param.getEndTime());
    }

    public List<MileageDetailBO> listMonitorMonthDayMileReport(MonitorSingleMonthQueryParam param) {
        return mileageInfoService.listMonitorMonthEveryDayGpsMile(param);
    }

    public PageResultBean<CompositeStatisticDTO> pageOrgMonthVehicleOnlineRate(PageOrgMonthQueryParam param) {
        return vehicleInfoStatisticReportService.pageMonthComposite(null, Collections.singletonList(param.getOrgId()), null,
            param.getYear(), param.getMonth(), param);
    }

    public PageResultBean<CompositeStatisticDTO> pageVehicleMonthOnlineRate(PageMaxMonitorMonthQueryParam param) {
        return vehicleInfoStatisticReportService.pageMonthComposite(QueryUtil.toHbaseIds(param.getMonitorIds()), null, null,
            param.getYear(), param.getMonth(), param);
    }

    public List<TrackSegmentDTO> listMonitorOnlineDetail(MonitorTimeQueryParam param) {
        return continuityReportService.listOnlineSegment(param.getMonitorIds(), TrackUtil.second(param.getStartTime()),
            TrackUtil.second(param.getEndTime()));
    }

    /**
     * v1.1: 各监控对象每天的在线时长、里程等
     */
    public List<MileageDetailBO> listMonitorOnlineDetailV1p1(MonitorTimeQueryParam param) {
        return mileageInfoService.getDailyMileInfo(param.getMonitorIds(), param.getStartTime(), param.getEndTime());
    }

    /**
     * 企业下各监控对象月内的轨迹完整率, 分页
     */
    public PageResultBean<CompositeStatisticDTO> pageOrgMonthTrackUnbrokenRate(PageOrgSingleMonthQueryParam param) {
        return pageOrgMonthVehicleOnlineRate(param);
    }

    /**
     * 监控对象月内每天的轨迹完整率, 分页
     */
    public PageResultBean<CompositeStatisticDTO> pageMonitorMonthTrackUnbrokenRate(PageMonitorSingleMonthQueryParam param) {
        long start = QueryUtil.monthStart(param.getYear(), param.getMonth());
        long end = QueryUtil.monthEnd(param.getYear(), param.getMonth());
        List<PositionalDTO> points = positionalService.points(param.getMonitorId(), start, end, false);
        List<CompositeStatisticDTO> days = new ArrayList<>();
        for (long day = start; day <= end; day += TrackUtil.DAY) {
            CompositeStatisticDTO statistic = TrackUtil.composite(param.getMonitorId(), points, day, day + TrackUtil.DAY - 1);
            statistic.setDay(QueryUtil.format(day, QueryUtil.DATE_PATTERN));
            days.add(statistic);
        }
        return TrackUtil.page(days, param);
    }

    /**
     * 时间段内造成轨迹不完整的各次离线位移, 分页
     */
    public PageResultBean<OfflineMoveDetailBO> pageMonitorTrackUnbrokenMileDetail(PageMonitorTimeQueryParam param) {
        return TrackUtil.page(mileageInfoService.listOfflineMove(param.getMonitorId(), TrackUtil.second(param.getStartTime()),
            TrackUtil.second(param.getEndTime())), param);
    }
}
