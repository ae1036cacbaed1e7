// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.beforedawnreport.BeforeDawnTravelInfoDTO;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 拂晓作业: 凌晨 2 点至 5 点间的行驶(至少两个定位点)
 */
@Service
@RequiredArgsConstructor
public class BeforeDawnReportService {

    private final PositionalService positionalService;

    public List<BeforeDawnTravelInfoDTO> listBeforeDawnTravelInfos(String monitorIds, String startTime, String endTime) {
        List<BeforeDawnTravelInfoDTO> result = new ArrayList<>();
        positionalService.track(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime)).values().forEach(points ->
            TrackUtil.runs(points, p -> TrackUtil.moving(p) && hour(p) >= 2 && hour(p) < 5, TrackUtil.OFFLINE_GAP).stream()
                .filter(run -> run.size() > 1).forEach(run -> result.add(TrackUtil.segment(run, new BeforeDawnTravelInfoDTO()))));
        return result;
    }

    private static int hour(PositionalDTO point) {
        return Instant.ofEpochSecond(point.getVtime()).atZone(ZoneId.systemDefault()).getHour();
    }
}
