// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.oilmassmile;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OilMassMileStatisticsService extends SensorReportSupport {

    /** 每个监控对象的油量变化与里程 */
    public List<JSONObject> listOilMassMileStatistics(MonitorTimeQueryParam param) {
        return perGroup(groupByMonitor(listRows(param)), (monitorId, rows) -> oilStatistic(rows).fluentPut("monitorId", monitorId)
            .fluentPut("monitorName", rows.get(0).getMonitorName()));
    }
}
