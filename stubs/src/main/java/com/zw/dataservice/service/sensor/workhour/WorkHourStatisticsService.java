// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.workhour;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.param.location.WorkHourSensorQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class WorkHourStatisticsService extends SensorReportSupport {

    /** 按天统计停机、工作、待机时长(秒) */
    public List<JSONObject> listWorkHourInfo(WorkHourSensorQueryParam param) {
        return dailyDurations(listRows(param), row -> channelStatus(row.getWorkStatus(), param.getSensorNo()), "haltDuration",
            "workDuration", "idleDuration");
    }
}
