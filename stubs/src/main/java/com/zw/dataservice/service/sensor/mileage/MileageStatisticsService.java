// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.mileage;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MileageStatisticsService extends SensorReportSupport {

    /** 按天统计里程传感器里程与 GPS 里程(km) */
    public List<JSONObject> listMileageInfo(SingleMonitorTimeQueryParam param) {
        return perGroup(groupByDay(listRows(param)), (day, rows) -> new JSONObject().fluentPut("day", day)
            .fluentPut("sensorMileage", increase(rows, SensorPositionalDO::getSensorMile))
            .fluentPut("gpsMileage", increase(rows, SensorPositionalDO::getGpsMile)));
    }
}
