// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.TrackSegmentDTO;
import com.zw.dataservice.param.location.ContinuityQueryParam;
import com.zw.dataservice.param.location.v1.V1p1ContinuityQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 连续驾驶与连续定位
 */
@Service
@RequiredArgsConstructor
public class ContinuityReportService {

    /**
     * 两段行驶之间休息不足这么多秒, 算作连续驾驶
     */
    public static final long REST_TIME = 20 * 60;

    private final PositionalService positionalService;

    /**
     * 连续驾驶时长不少于 continuousTime 分钟的各段
     */
    public List<TrackSegmentDTO> getData(ContinuityQueryParam param) {
        List<TrackSegmentDTO> result = new ArrayList<>();
        positionalService.track(param.getMonitorIds(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()))
            .forEach((id, points) -> {
                List<List<PositionalDTO>> drives = new ArrayList<>();
                for (List<PositionalDTO> run : TrackUtil.runs(points, TrackUtil::moving, TrackUtil.OFFLINE_GAP)) {
                    List<PositionalDTO> last = drives.isEmpty() ? null : drives.get(drives.size() - 1);
                    if (last != null && run.get(0).getVtime() - last.get(last.size() - 1).getVtime() < REST_TIME) {
                        last.addAll(run);
                    } else {
                        drives.add(run);
                    }
                }
                drives.stream().map(drive -> TrackUtil.segment(drive, new TrackSegmentDTO()))
                    .filter(drive -> drive.getDuration() >= param.getContinuousTime() * 60L).forEach(result::add);
            });
        return result;
    }

    /**
     * 连续定位(在线)的各段: 相邻定位间隔不超过 OFFLINE_GAP
     */
    public List<TrackSegmentDTO> listOnlineSegment(String monitorIds, long start, long end) {
        List<TrackSegmentDTO> result = new ArrayList<>();
        positionalService.track(monitorIds, start, end).values().forEach(points -> TrackUtil.runs(points, p -> true,
            TrackUtil.OFFLINE_GAP).forEach(run -> result.add(TrackUtil.segment(run, new TrackSegmentDTO()))));
        return result;
    }

    public List<TrackSegmentDTO> v1p1ListContinuityData(V1p1ContinuityQueryParam param) {
        return listOnlineSegment(param.getMonitorIds(), TrackUtil.second(param.getStartTime()), TrackUtil.second(param.getEndTime()));
    }
}
