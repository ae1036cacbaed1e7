// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.sichuan;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.query.monitor.MonitorDateQueryParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 设备故障统计
 */
@Service
public class DeviceFailureService extends AlarmStatisticSupport {

    /**
     * GNSS 模块故障, 天线未接或剪断, 天线短路, 显示屏故障, TTS 模块故障, 摄像头故障, IC 卡模块故障, VSS 故障
     */
    public static final List<Integer> DEVICE_FAILURE = Arrays.asList(4, 5, 6, 9, 10, 11, 12, 24);

    /**
     * 各监控对象日期段内每种故障的次数和时长
     */
    public List<AlarmNumBO> listDeviceFailureStaInfo(MonitorDateQueryParam param) {
        return alarmInfoDao.statistic(AlarmQuery.date(DEVICE_FAILURE, param.getStartTime(), param.getEndTime())
            .monitors(param.getMonitorIds()).setByMonitor(true).setByType(true));
    }
}
