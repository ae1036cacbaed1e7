// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.humidity;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.param.location.HumiditySensorInfoQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class HumidityStatisticsService extends SensorReportSupport {

    /** 按天统计湿度 */
    public List<JSONObject> getHumidityStatistics(HumiditySensorInfoQueryParam param) {
        return dailyStatistic(listRows(param), row -> channel(row.getHumidity(), param.getSensorNo()));
    }
}
