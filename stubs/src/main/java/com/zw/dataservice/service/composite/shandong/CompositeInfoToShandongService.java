// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.composite.shandong;

import com.zw.dataservice.domain.supervise.v2013.shanxi.shiftdatareport.ShiftDataInfo;
import com.zw.dataservice.param.composite.shandong.WorkHandOverRecordQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.service.supervise.v2013.shanxi.impl.ShiftDataReportServiceImpl;
import com.zw.dataservice.utils.TrackUtil;

import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * 交班记录: 企业在交班时段内有定位的监控对象的定位与报警情况
 */
@Service
@RequiredArgsConstructor
public class CompositeInfoToShandongService {

    private final PositionalService positionalService;

    private final ShiftDataReportServiceImpl shiftDataReportService;

    public List<ShiftDataInfo> listOrgMonitorRecord(WorkHandOverRecordQueryParam param) {
        return record(param, false);
    }

    /**
     * v1.1: 另带各监控对象的报警明细
     */
    public List<ShiftDataInfo> v1p1ListOrgMonitorRecord(WorkHandOverRecordQueryParam param) {
        return record(param, true);
    }

    private List<ShiftDataInfo> record(WorkHandOverRecordQueryParam param, boolean withAlarms) {
        long start = TrackUtil.second(param.getStartTime());
        long end = TrackUtil.second(param.getEndTime());
        return shiftDataReportService.shiftData(positionalService.track(null, Collections.singletonList(param.getOrgId()), null,
            start, end), start, end, withAlarms);
    }
}
