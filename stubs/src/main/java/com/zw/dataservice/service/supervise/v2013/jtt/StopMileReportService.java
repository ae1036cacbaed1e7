// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.jtt;

import com.zw.dataservice.dto.supervise.v2013.jtt.StopMileInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.TravelDetailInfoDTO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 停车简报
 */
@Service
@RequiredArgsConstructor
public class StopMileReportService {

    private final PositionalService positionalService;

    private final TravelMileReportService travelMileReportService;

    public List<StopMileInfoDTO> getStopReportInfo(String monitorIds, String startTime, String endTime) {
        List<StopMileInfoDTO> result = new ArrayList<>();
        positionalService.track(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime)).forEach((id, points) -> {
            List<TravelDetailInfoDTO> stops = travelMileReportService.segments(points, false);
            StopMileInfoDTO report = TrackUtil.monitor(id, points, new StopMileInfoDTO());
            report.setStopNum(stops.size());
            report.setStopTime(stops.stream().mapToLong(TravelDetailInfoDTO::getDuration).sum());
            result.add(report);
        });
        return result;
    }
}
