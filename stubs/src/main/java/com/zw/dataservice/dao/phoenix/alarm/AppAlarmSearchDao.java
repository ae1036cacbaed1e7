// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.alarm;

import com.zw.dataservice.domain.alarm.AlarmHandle;
import com.zw.dataservice.dto.alarm.AlarmTime;
import com.zw.dataservice.dto.alarm.AppAlarmAction;
import com.zw.dataservice.dto.alarm.AppAlarmQuery;
import com.zw.dataservice.utils.BigDataQueryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Select;

/**
 * App 报警查询(ALARM_HANDLE), 时间为秒
 */
public interface AppAlarmSearchDao {

    String WHERE = "FROM ALARM_HANDLE WHERE MONITOR_ID IN <foreach collection='hbaseMonitorIds' item='id' open='('"
        + " separator=',' close=')'>#{id}</foreach> <if test='startTime != null'>AND ALARM_START_TIME &gt;= #{startTime}"
        + "</if> <if test='endTime != null'>AND ALARM_START_TIME &lt;= #{endTime}</if> " + AlarmSearchDao.TYPE_IN
        + " <if test='status != null'>AND STATUS = #{status}</if>";

    /**
     * 有报警的监控对象, 最近报警时间在前
     */
    @Select({"<script>SELECT MONITOR_ID AS monitorIdHbase, MAX(ALARM_START_TIME) AS alarmTime, COUNT(*) AS alarmNumber",
        WHERE, "GROUP BY MONITOR_ID ORDER BY alarmTime DESC</script>"})
    List<AlarmTime> getMonitorAlarm(AppAlarmQuery query);

    /**
     * 监控对象的报警, 最近的在前
     */
    @Select({"<script>SELECT", AlarmHandle.COLUMNS, WHERE, "ORDER BY ALARM_START_TIME DESC</script>"})
    List<AlarmHandle> getUserVehicleAlarm(AppAlarmQuery query);

    /**
     * 每个监控对象最近的一条报警
     */
    default List<AlarmHandle> getUserVehicleLastAlarm(AppAlarmQuery query) {
        Set<String> monitorIds = new HashSet<>();
        return getUserVehicleAlarm(query).stream().filter(alarm -> monitorIds.add(alarm.getMonitorId()))
            .collect(Collectors.toList());
    }

    /**
     * 按天(系统时区)统计的报警数、已处理数
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT MIN(ALARM_START_TIME) AS dayTime, COUNT(*) AS",
        "alarmNumber, SUM(CASE WHEN STATUS = 1 THEN 1 ELSE 0 END) AS handleNumber", WHERE,
        "GROUP BY FLOOR((ALARM_START_TIME + #{offset}) / 86400) ORDER BY dayTime</script>"})
    List<AppAlarmAction> getAlarmDate(AppAlarmQuery query);

    /**
     * 报警明细, 按时间先后
     */
    default List<AlarmHandle> getAlarmDetail(AppAlarmQuery query) {
        List<AlarmHandle> alarms = new ArrayList<>(getUserVehicleAlarm(query));
        Collections.reverse(alarms);
        return alarms;
    }
}
