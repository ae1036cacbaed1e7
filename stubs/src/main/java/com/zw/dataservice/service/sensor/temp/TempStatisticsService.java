// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.temp;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.param.location.TempSensorQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class TempStatisticsService extends SensorReportSupport {

    /** 按天统计温度 */
    public List<JSONObject> listTempInfo(TempSensorQueryParam param) {
        return dailyStatistic(listRows(param), row -> channel(row.getTemperature(), param.getSensorNo()));
    }
}
