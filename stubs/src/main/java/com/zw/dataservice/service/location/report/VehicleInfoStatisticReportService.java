// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dao.phoenix.location.PositionalReportDao;
import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.report.CompositeStatisticDTO;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.org.OrgSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthQueryParam;
import com.zw.dataservice.param.query.org.PageSingleOrgMonthDateQueryParam;
import com.zw.dataservice.param.query.org.SingleOrgSingleMonthQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.utils.TrackUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 综合统计: 按监控对象(分页)或按企业每天
 */
@Service
@RequiredArgsConstructor
public class VehicleInfoStatisticReportService {

    private final PositionalReportDao positionalReportDao;

    private final PositionalService positionalService;

    /**
     * 各监控对象的综合统计, 分页: ids 不为空时为其中每个(按给出的顺序, 没有定位的也有一项), 否则为时间段(秒)内有定位的
     * 企业或区划代码前缀加 % 下的监控对象(为空的不限)
     */
    public PageResultBean<CompositeStatisticDTO> pageComposite(List<byte[]> ids, List<String> orgIds, String area, long start,
        long end, PageParamBean page) {
        PageResultBean<byte[]> pageIds = ids != null ? TrackUtil.page(ids, page)
            : new PageResultBean<>(positionalReportDao.pageMonitorIds(null, orgIds, area, start, end, page));
        List<CompositeStatisticDTO> result = new ArrayList<>();
        positionalService.track(pageIds.getItems(), null, area, start, end)
            .forEach((id, points) -> result.add(TrackUtil.composite(id, points, start, end)));
        PageResultBean<CompositeStatisticDTO> resultPage = new PageResultBean<>(result);
        resultPage.setPageInfo(pageIds.getPageInfo());
        return resultPage;
    }

    public PageResultBean<CompositeStatisticDTO> pageMonthComposite(List<byte[]> ids, List<String> orgIds, String area, int year,
        int month, PageParamBean page) {
        return pageComposite(ids, orgIds, area, QueryUtil.monthStart(year, month), QueryUtil.monthEnd(year, month), page);
    }

    public PageResultBean<CompositeStatisticDTO> listOrgMonitorOnlineCompositeStatistic(PageOrgMonthQueryParam param) {
        return pageMonthComposite(null, Collections.singletonList(param.getOrgId()), null,
            param.getYear(), param.getMonth(), param);
    }

    public PageResultBean<CompositeStatisticDTO> orgMonthMonitorCompositeDetail(PageSingleOrgMonthDateQueryParam param) {
        long start = LocalDate.of(param.getYear(), param.getMonth(), param.getDay()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return pageComposite(null, Collections.singletonList(param.getOrgId()), null, start, start + TrackUtil.DAY - 1, param);
    }

    /**
     * 各企业月内每天: 平均每辆上线车的里程、在线时长、行驶时长和定位点数
     */
    public List<CompositeStatisticDTO> orgCompositeDetailAvgStatistic(OrgSingleMonthQueryParam param) {
        return orgEveryDay(param.getOrgIds(), param.getYear(), param.getMonth(), true);
    }

    /**
     * 企业月内每天: 车辆数、上线车辆数、上线率与里程等合计
     */
    public List<CompositeStatisticDTO> singleOrgMonthCompositeDetail(SingleOrgSingleMonthQueryParam param) {
        return orgEveryDay(param.getOrgId(), param.getYear(), param.getMonth(), false);
    }

    private List<CompositeStatisticDTO> orgEveryDay(String orgIds, int year, int month, boolean average) {
        long start = QueryUtil.monthStart(year, month);
        long end = QueryUtil.monthEnd(year, month);
        Map<String, Map<String, List<PositionalDTO>>> orgs = new LinkedHashMap<>();
        Arrays.stream(orgIds.split(",")).forEach(orgId -> orgs.put(orgId, new LinkedHashMap<>()));
        positionalService.track(null, Arrays.asList(orgIds.split(",")), null, start, end)
            .forEach((id, points) -> orgs.get(points.get(0).getOrgId()).put(id, points));
        List<CompositeStatisticDTO> result = new ArrayList<>();
        orgs.forEach((orgId, monitors) -> {
            for (long day = start; day <= end; day += TrackUtil.DAY) {
                CompositeStatisticDTO total = new CompositeStatisticDTO();
                total.setOrgId(orgId);
                total.setDay(QueryUtil.format(day, QueryUtil.DATE_PATTERN));
                total.setMonitorNum(monitors.size());
                total.setOnlineNum(0);
                for (Map.Entry<String, List<PositionalDTO>> monitor : monitors.entrySet()) {
                    MileageStatisticInfo statistic = TrackUtil.statistic(monitor.getKey(), monitor.getValue(), day,
                        day + TrackUtil.DAY - 1, new MileageStatisticInfo());
                    if (statistic.getPointNum() > 0) {
                        total.setOnlineNum(total.getOnlineNum() + 1);
                        total.setPointNum(total.getPointNum() + statistic.getPointNum());
                        total.setGpsMile(total.getGpsMile() + statistic.getGpsMile());
                        total.setTravelTime(total.getTravelTime() + statistic.getTravelTime());
                        total.setOnlineDuration(total.getOnlineDuration() + statistic.getOnlineDuration());
                    }
                }
                int divisor = average ? Math.max(1, total.getOnlineNum()) : 1;
                total.setPointNum(total.getPointNum() / divisor);
                total.setGpsMile(TrackUtil.round(total.getGpsMile() / divisor));
                total.setTravelTime(total.getTravelTime() / divisor);
                total.setOnlineDuration(total.getOnlineDuration() / divisor);
                total.setOnlineRate(monitors.isEmpty() ? 0 : TrackUtil.round(total.getOnlineNum() * 100.0 / monitors.size()));
                result.add(total);
            }
        });
        return result;
    }
}
