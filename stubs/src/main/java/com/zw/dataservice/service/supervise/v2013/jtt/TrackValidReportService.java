// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.jtt;

import com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao;
import com.zw.dataservice.domain.supervise.v2013.jtt.TrackValidReportInfo;
import com.zw.dataservice.dto.supervise.v2013.jtt.TrackValidReportInfoDTO;
import com.zw.dataservice.utils.PositionalUtil;
import com.zw.dataservice.utils.QueryUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 轨迹有效性: 定位点中有效点(TrackValidReportInfo.isValid)的比例
 */
@Service
public class TrackValidReportService {

    private final HBaseLocationDao hBaseLocationDao;

    public TrackValidReportService(HBaseLocationDao hBaseLocationDao) {
        this.hBaseLocationDao = hBaseLocationDao;
    }

    /**
     * 监控对象在 [startTime, endTime](yyyyMMddHHmmss) 的定位点数、有效点数、有效率与无效的点
     */
    public TrackValidReportInfoDTO trackValidityReportService(String monitorId, String startTime, String endTime) {
        List<TrackValidReportInfo> points = hBaseLocationDao.findPositionalByMonitorIdAndTime(
            QueryUtil.toHbaseIds(monitorId).get(0), QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN),
            QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN));
        TrackValidReportInfoDTO report = new TrackValidReportInfoDTO();
        report.setMonitorId(monitorId);
        report.setMonitorName(points.isEmpty() ? null : points.get(0).getMonitorName());
        report.setTotal(points.size());
        report.setInvalidPoints(points.stream().filter(point -> !point.isValid()).collect(Collectors.toList()));
        report.setValidNumber(points.size() - report.getInvalidPoints().size());
        report.setValidRate(points.isEmpty() ? 0 : PositionalUtil.round(report.getValidNumber() * 100.0 / points.size()));
        return report;
    }
}
