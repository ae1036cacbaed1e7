// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.location.report;

import com.zw.dataservice.dto.location.report.LatestLocationInfoDTO;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.utils.TrackUtil;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 最新定位
 */
@Service
@RequiredArgsConstructor
public class LatestLocationInfoService {

    private final PositionalService positionalService;

    public List<LatestLocationInfoDTO> getMonitorNewPosition(String monitorIds, String startTime, String endTime) {
        return positionalService.last(monitorIds, TrackUtil.second(startTime), TrackUtil.second(endTime), LatestLocationInfoDTO::new);
    }
}
