// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.io;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class IoStatisticsService extends SensorReportSupport {

    /** 开过的每个 IO 口按天统计关、开时长(秒) */
    public List<JSONObject> listIoSensorInfo(SingleMonitorTimeQueryParam param) {
        List<SensorPositionalDO> rows = listRows(param);
        int everOpen = rows.stream().map(SensorPositionalDO::getIoStatus).filter(Objects::nonNull).reduce(0, (a, b) -> a | b);
        List<JSONObject> result = new ArrayList<>();
        for (int bit = 0; bit < Integer.SIZE; bit++) {
            int ioBit = bit;
            if ((everOpen >> ioBit & 1) == 1) {
                dailyDurations(rows, row -> row.getIoStatus() == null ? null : row.getIoStatus() >> ioBit & 1, "closeDuration",
                    "openDuration").forEach(day -> result.add(day.fluentPut("ioNo", ioBit + 1)));
            }
        }
        return result;
    }
}
