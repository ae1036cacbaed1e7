// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.shanxi;

import com.zw.dataservice.domain.supervise.v2013.shanxi.locationqualifiedratereport.LocationQualifiedRateInfo;
import com.zw.dataservice.service.supervise.v2013.jtt.LocationStatisticService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 定位合格率
 */
@Service
@RequiredArgsConstructor
public class LocationQualifiedRateReportService {

    private final LocationStatisticService locationStatisticService;

    public List<LocationQualifiedRateInfo> getLocationQualifiedRateInfo(String monitorIds, String startTime, String endTime) {
        return locationStatisticService.listQuality(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime), LocationQualifiedRateInfo::new);
    }
}
