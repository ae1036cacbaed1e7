// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.abnormaltrajectoryreport.AbnormalTrajectoryInfo;
import com.zw.dataservice.service.supervise.v2013.jtt.LocationStatisticService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 轨迹异常(无效点、漂移点)统计
 */
@Service
@RequiredArgsConstructor
public class AbnormalTrajectoryReportService {

    private final LocationStatisticService locationStatisticService;

    public List<AbnormalTrajectoryInfo> listAbnormalTrajectory(String monitorIds, String startTime, String endTime) {
        return locationStatisticService.listQuality(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime), AbnormalTrajectoryInfo::new);
    }
}
