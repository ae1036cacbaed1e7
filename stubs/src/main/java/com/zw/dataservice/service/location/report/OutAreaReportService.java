// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.report.OutAreaReportDTO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 出区划时长: 在线时(相邻定位间隔不超过 OFFLINE_GAP)前一点在所属区划外的时长之和
 */
@Service
@RequiredArgsConstructor
public class OutAreaReportService {

    private final PositionalService positionalService;

    /**
     * 当月 1 日至 endTime(yyyyMMdd)当天结束, 出区划累计不少于 totalTime 小时的监控对象
     */
    public List<OutAreaReportDTO> getData(String monitorIds, String endTime, Integer totalTime) {
        long end = TrackUtil.endSecond(endTime);
        List<OutAreaReportDTO> result = new ArrayList<>();
        positionalService.track(monitorIds, TrackUtil.second(endTime.substring(0, 6) + "01"), end).forEach((id, points) -> {
            long seconds = 0;
            for (int i = 1; i < points.size(); i++) {
                PositionalDTO from = points.get(i - 1);
                long gap = points.get(i).getVtime() - from.getVtime();
                seconds += gap <= TrackUtil.OFFLINE_GAP && Integer.valueOf(1).equals(from.getOutArea()) ? gap : 0;
            }
            if (seconds >= totalTime * 3600L) {
                OutAreaReportDTO report = TrackUtil.monitor(id, points, new OutAreaReportDTO());
                report.setTotalTime(TrackUtil.round(seconds / 3600.0));
                result.add(report);
            }
        });
        return result;
    }
}
