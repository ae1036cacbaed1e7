// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.oilwear;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OilWearStatisticsService extends SensorReportSupport {

    /** 按天统计油耗传感器的耗油量、GPS 里程与百公里油耗 */
    public List<JSONObject> listOilWearInfo(SingleMonitorTimeQueryParam param) {
        return perGroup(groupByDay(listRows(param)), (day, rows) -> fuel(increase(rows, SensorPositionalDO::getOilConsume),
            increase(rows, SensorPositionalDO::getGpsMile)).fluentPut("day", day));
    }
}
