// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.obd;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class ObdStatisticsService extends SensorReportSupport {

    /** 每个监控对象的 OBD 里程、油耗、百公里油耗与最高、平均发动机转速 */
    public List<JSONObject> listObdInfo(MonitorTimeQueryParam param) {
        return perGroup(groupByMonitor(listRows(param)), (monitorId, rows) -> {
            IntSummaryStatistics engineSpeed = rows.stream().map(SensorPositionalDO::getObdEngineSpeed).filter(Objects::nonNull)
                .mapToInt(Integer::intValue).summaryStatistics();
            return fuel(increase(rows, SensorPositionalDO::getObdOilConsume), increase(rows, SensorPositionalDO::getObdMile))
                .fluentPut("monitorId", monitorId).fluentPut("monitorName", rows.get(0).getMonitorName())
                .fluentPut("maxEngineSpeed", engineSpeed.getCount() > 0 ? engineSpeed.getMax() : null)
                .fluentPut("avgEngineSpeed", engineSpeed.getCount() > 0 ? round(engineSpeed.getAverage()) : null);
        });
    }
}
