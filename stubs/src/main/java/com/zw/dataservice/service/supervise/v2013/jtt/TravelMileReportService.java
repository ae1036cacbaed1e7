// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.jtt;

import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.TravelDetailInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.TravelDistanceReportDTO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 行驶简报与行驶、停车明细
 */
@Service
@RequiredArgsConstructor
public class TravelMileReportService {

    private final PositionalService positionalService;

    /**
     * 行驶段(速度大于 0 的连续定位)或停车段(速度为 0), 至少两个定位点
     */
    public List<TravelDetailInfoDTO> segments(List<PositionalDTO> points, boolean travel) {
        return TrackUtil.runs(points, p -> TrackUtil.moving(p) == travel, TrackUtil.OFFLINE_GAP).stream().filter(run -> run.size() > 1)
            .map(run -> TrackUtil.segment(run, new TravelDetailInfoDTO())).collect(Collectors.toList());
    }

    public List<TravelDistanceReportDTO> getMileageData(String monitorIds, String startTime, String endTime) {
        List<TravelDistanceReportDTO> result = new ArrayList<>();
        positionalService.track(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime)).forEach((id, points) -> {
            List<TravelDetailInfoDTO> travels = segments(points, true);
            TravelDistanceReportDTO report = TrackUtil.monitor(id, points, new TravelDistanceReportDTO());
            report.setTravelNum(travels.size());
            report.setTravelTime(travels.stream().mapToLong(TravelDetailInfoDTO::getDuration).sum());
            report.setTravelMile(TrackUtil.round(travels.stream().mapToDouble(TravelDetailInfoDTO::getMile).sum()));
            result.add(report);
        });
        return result;
    }

    /**
     * @param type 0 行驶明细, 1 停车明细
     */
    public List<TravelDetailInfoDTO> getTravelDetail(String monitorId, String startTime, String endTime, Integer type) {
        return segments(positionalService.points(monitorId, TrackUtil.second(startTime), TrackUtil.second(endTime), false), type == 0);
    }
}
