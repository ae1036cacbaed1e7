// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.veerch;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.param.location.VeerSensorQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class VeerStatisticsService extends SensorReportSupport {

    /** 按天统计停转、正转、反转时长(秒) */
    public List<JSONObject> listVeerInfo(VeerSensorQueryParam param) {
        return dailyDurations(listRows(param), row -> channelStatus(row.getRotationStatus(), param.getSensorNo()), "stopDuration",
            "forwardDuration", "reverseDuration");
    }
}
