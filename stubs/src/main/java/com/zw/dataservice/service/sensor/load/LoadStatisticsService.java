// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.load;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.param.location.LoadSensorQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LoadStatisticsService extends SensorReportSupport {

    /** 按天统计载重 */
    public List<JSONObject> listLoadInfo(LoadSensorQueryParam param) {
        return dailyStatistic(listRows(param), row -> channel(row.getLoadWeight(), param.getSensorNo()));
    }
}
