// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.alarm;

import com.zw.dataservice.dto.alarm.AlarmReportDTO;
import com.zw.dataservice.dto.alarm.BigDataAlarmReport;
import com.zw.dataservice.param.bigdata.BigDataReportQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 报警统计(ALARM_HANDLE), 时间为秒; 持续时长不计未结束的报警
 */
public interface AlarmHandleDao {

    String COUNTS = "COUNT(*) AS alarmNumber, SUM(CASE WHEN STATUS = 1 THEN 1 ELSE 0 END) AS handleNumber, "
        + "SUM(COALESCE(ALARM_END_TIME, ALARM_START_TIME) - ALARM_START_TIME) AS duration FROM ALARM_HANDLE WHERE";

    /**
     * 每个监控对象每种报警的报警数、已处理数、持续时长
     */
    @Select({"<script>SELECT MONITOR_ID AS monitorIdHbase, MAX(MONITOR_NAME) AS monitorName, ALARM_TYPE,", COUNTS,
        AlarmSearchDao.MONITOR_IN, "AND ALARM_START_TIME BETWEEN #{startTime} AND #{endTime}",
        "GROUP BY MONITOR_ID, ALARM_TYPE ORDER BY MONITOR_ID, ALARM_TYPE</script>"})
    List<AlarmReportDTO> getAlarmInformation(@Param("monitorIds") List<byte[]> monitorIds,
        @Param("startTime") long startTime, @Param("endTime") long endTime);

    /**
     * 每个监控对象在查询所在月份内的报警数、已处理数、报警类型数、持续时长
     */
    @Select({"<script>SELECT MONITOR_ID AS monitorIdHbase, MAX(MONITOR_NAME) AS monitorName, #{month} AS month,",
        "COUNT(DISTINCT ALARM_TYPE) AS alarmTypeNumber,", COUNTS, "MONITOR_ID IN <foreach collection='hbaseMonitorIds'",
        "item='id' open='(' separator=',' close=')'>#{id}</foreach> AND ALARM_START_TIME BETWEEN #{startTime}",
        "AND #{endTime} GROUP BY MONITOR_ID ORDER BY MONITOR_ID</script>"})
    List<BigDataAlarmReport> getAlarmInfo(BigDataReportQuery query);
}
