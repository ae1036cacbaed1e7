// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.TrackSegmentDTO;
import com.zw.dataservice.dto.location.report.PassPointStatisticDTO;
import com.zw.dataservice.param.location.passpoint.MonitorPassPointDetailQueryParam;
import com.zw.dataservice.param.location.passpoint.MonitorPassPointStatisticQueryParam;
import com.zw.dataservice.param.location.passpoint.OrgPassPointStatisticQueryParam;
import com.zw.dataservice.param.location.passpoint.PassPointQueryParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 途经点: 一次经过为在途经点半径内连续定位的一段; 统计与明细都是算出的记录, 在内存中分页
 */
@Service
@RequiredArgsConstructor
public class PassPointStatisticService {

    private final PositionalService positionalService;

    private List<TrackSegmentDTO> passes(List<PositionalDTO> points, PassPointQueryParam param) {
        return TrackUtil.runs(points, p -> TrackUtil.distance(p, param.getLongitude(), param.getLatitude()) * 1000 <= param.getRadius(),
            TrackUtil.OFFLINE_GAP).stream().map(run -> TrackUtil.segment(run, new TrackSegmentDTO())).collect(Collectors.toList());
    }

    private Map<String, List<PositionalDTO>> track(List<String> orgIds, String monitorIds, PassPointQueryParam param) {
        long start = TrackUtil.second(param.getStartTime());
        long end = TrackUtil.second(param.getEndTime());
        return orgIds == null ? positionalService.track(monitorIds, start, end) : positionalService.track(null, orgIds, null, start, end);
    }

    /**
     * 各企业经过途经点的车辆数、次数与时长
     */
    public PageResultBean<PassPointStatisticDTO> listOrgPassPointStatistic(OrgPassPointStatisticQueryParam param) {
        Map<String, PassPointStatisticDTO> orgs = new LinkedHashMap<>();
        List<String> orgIds = Arrays.asList(param.getOrgIds().split(","));
        orgIds.forEach(orgId -> {
            PassPointStatisticDTO org = new PassPointStatisticDTO();
            org.setOrgId(orgId);
            org.setMonitorNum(0);
            orgs.put(orgId, org);
        });
        track(orgIds, null, param).values().forEach(points -> {
            List<TrackSegmentDTO> passes = passes(points, param);
            PassPointStatisticDTO org = orgs.get(points.get(0).getOrgId());
            org.setMonitorNum(org.getMonitorNum() + (passes.isEmpty() ? 0 : 1));
            org.setPassNum(org.getPassNum() + passes.size());
            org.setDuration(org.getDuration() + passes.stream().mapToLong(TrackSegmentDTO::getDuration).sum());
        });
        return TrackUtil.page(new ArrayList<>(orgs.values()), param);
    }

    /**
     * 经过途经点的各监控对象的次数与时长
     */
    public PageResultBean<PassPointStatisticDTO> listMonitorPassPointStatistic(MonitorPassPointStatisticQueryParam param) {
        List<PassPointStatisticDTO> result = new ArrayList<>();
        track(null, param.getMonitorIds(), param).values().forEach(points -> {
            List<TrackSegmentDTO> passes = passes(points, param);
            if (!passes.isEmpty()) {
                PassPointStatisticDTO monitor = new PassPointStatisticDTO();
                BeanUtils.copyProperties(points.get(0), monitor);
                monitor.setPassNum(passes.size());
                monitor.setDuration(passes.stream().mapToLong(TrackSegmentDTO::getDuration).sum());
                result.add(monitor);
            }
        });
        return TrackUtil.page(result, param);
    }

    public PageResultBean<TrackSegmentDTO> listMonitorPassPointDetail(MonitorPassPointDetailQueryParam param) {
        return TrackUtil.page(passes(track(null, param.getMonitorId(), param).values().iterator().next(), param), param);
    }
}
