// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.alarm;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmInfoReportBO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.dto.alarm.ForwardingAlarmHandleInfoDTO;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface AlarmInfoDao {

    String FILTER = " WHERE ALARM_START_TIME BETWEEN #{startTime} AND #{endTime}"
        + "<if test='monitorIds != null'> AND MONITOR_ID IN"
        + "<foreach collection='monitorIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
        + "<if test='orgIds != null'> AND ORG_ID IN"
        + "<foreach collection='orgIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
        + "<if test='alarmTypes != null'> AND ALARM_TYPE IN"
        + "<foreach collection='alarmTypes' item='type' open='(' separator=',' close=')'>#{type}</foreach></if>"
        + "<if test='minType != null'> AND ALARM_TYPE BETWEEN #{minType} AND #{maxType}</if>"
        + "<if test='exceptStart != null'> AND ALARM_START_TIME NOT BETWEEN #{exceptStart} AND #{exceptEnd}</if>"
        + "<if test='status != null'> AND COALESCE(STATUS, 0) = #{status}</if>"
        + "<if test='alarmSource != null'> AND ALARM_SOURCE = #{alarmSource}</if>"
        + "<if test='forwarded != null'> AND <if test='!forwarded'>NOT </if>EXISTS (SELECT 1 FROM ALARM_FORWARD_INFO F"
        + " WHERE F.MONITOR_ID = ALARM_HANDLE.MONITOR_ID AND F.ALARM_TYPE = ALARM_HANDLE.ALARM_TYPE"
        + " AND F.ALARM_TIME = ALARM_HANDLE.ALARM_START_TIME)</if>";

    String ALARM_COLUMNS = "SELECT MONITOR_ID AS monitorIdHbase, MONITOR_NAME, PLATE_COLOR, ORG_ID, ALARM_TYPE, ALARM_SOURCE,"
        + " ALARM_START_TIME AS startSecond, ALARM_END_TIME AS endSecond, SPEED, SPEED_LIMIT, LONGITUDE, LATITUDE,"
        + " COALESCE(STATUS, 0) AS status, HANDLE_TYPE, DEALER, HANDLE_TIME AS handleSecond, REMARK FROM ALARM_HANDLE" + FILTER;

    String ALARM = "<script>" + ALARM_COLUMNS + " ORDER BY ALARM_START_TIME<if test='latestFirst'> DESC</if>, MONITOR_ID, ALARM_TYPE"
        + "<if test='limit != null'> LIMIT #{limit}</if></script>";

    String KEYS = "<trim suffixOverrides=','><if test='byMonitor'>MONITOR_ID,</if><if test='byOrg'>ORG_ID,</if>"
        + "<if test='byType'>ALARM_TYPE,</if><if test='byDay'>dayIndex,</if></trim>";

    String DURATION = "ALARM_END_TIME - ALARM_START_TIME";

    String STATISTIC = "<script>SELECT <if test='byMonitor'>MONITOR_ID AS monitorIdHbase, MIN(MONITOR_NAME) AS monitorName,"
        + " MIN(PLATE_COLOR) AS plateColor,</if><if test='byOrg'>ORG_ID,</if><if test='byType'>ALARM_TYPE,</if>"
        + "<if test='byDay'>(ALARM_START_TIME + #{zoneOffset}) / 86400 AS dayIndex,</if>"
        + " COUNT(*) AS alarmNum, COUNT(DISTINCT MONITOR_ID) AS monitorNum,"
        + " SUM(CASE WHEN STATUS = 1 THEN 1 ELSE 0 END) AS handleNum, SUM(" + DURATION + ") AS duration"
        + "<if test='speed'>, MAX(SPEED) AS maxSpeed,"
        + " COUNT(DISTINCT CASE WHEN SPEED &lt; SPEED_LIMIT * 1.2 THEN MONITOR_ID END) AS levelOneMonitorNum,"
        + " COUNT(DISTINCT CASE WHEN SPEED &gt;= SPEED_LIMIT * 1.2 THEN MONITOR_ID END) AS levelTwoMonitorNum,"
        + " SUM(CASE WHEN " + DURATION + " &lt; 60 THEN 1 ELSE 0 END) AS underOneMinute,"
        + " SUM(CASE WHEN " + DURATION + " BETWEEN 60 AND 299 THEN 1 ELSE 0 END) AS oneToFiveMinutes,"
        + " SUM(CASE WHEN " + DURATION + " BETWEEN 300 AND 599 THEN 1 ELSE 0 END) AS fiveToTenMinutes,"
        + " SUM(CASE WHEN " + DURATION + " &gt;= 600 THEN 1 ELSE 0 END) AS overTenMinutes</if>"
        + " FROM ALARM_HANDLE" + FILTER + " GROUP BY " + KEYS
        + " ORDER BY <if test='rank'>COUNT(*) DESC, </if>" + KEYS + "</script>";

    /**
     * 报警明细, 按开始时间排序
     */
    @Select(ALARM)
    List<AlarmHandleDTO> listAlarm(AlarmQuery query);

    /**
     * 报警及其 809 转发记录(ALARM_FORWARD_INFO), 每个上级平台一行; platformId 不为空时限于该平台
     */
    @Select({"<script>SELECT A.*, F.PLAT_ID AS forwardPlatformIdHbase, F.FORWARD_TIME AS forwardSecond FROM (", ALARM_COLUMNS,
        ") A JOIN ALARM_FORWARD_INFO F ON F.MONITOR_ID = A.monitorIdHbase AND F.ALARM_TYPE = A.ALARM_TYPE AND F.ALARM_TIME = A.startSecond",
        "<if test='platformId != null'> AND F.PLAT_ID = #{platformId}</if> ORDER BY A.startSecond, A.monitorIdHbase, A.ALARM_TYPE</script>"})
    List<ForwardingAlarmHandleInfoDTO> listForwardingAlarm(AlarmQuery query);

    /**
     * 按 query 的分组方式统计报警数、车辆数、已处理数、持续时长
     */
    @Select(STATISTIC)
    List<AlarmNumBO> statistic(AlarmQuery query);

    @Select(STATISTIC)
    List<AlarmInfoReportBO> report(AlarmQuery query);

    /**
     * 把符合条件的报警标为已处理, 写入处理信息; 返回处理的报警数
     */
    @Update({"<script>UPSERT INTO ALARM_HANDLE (MONITOR_ID, ALARM_START_TIME, ALARM_TYPE, STATUS, HANDLE_TYPE, DEALER, HANDLE_TIME,",
        "REMARK) SELECT MONITOR_ID, ALARM_START_TIME, ALARM_TYPE, 1, #{handleType,jdbcType=VARCHAR}, #{dealer,jdbcType=VARCHAR},",
        "#{handleTime}, #{remark,jdbcType=VARCHAR} FROM ALARM_HANDLE", FILTER, "</script>"})
    int handle(AlarmQuery query);

    /**
     * 一天 [dayStart, dayEnd] 内各监控对象各类型的报警数写入 ALARM_DAY_STATISTIC
     */
    @Insert({"UPSERT INTO ALARM_DAY_STATISTIC (DAY_TIME, MONITOR_ID, ALARM_TYPE, ALARM_NUM) SELECT #{dayStart}, MONITOR_ID,",
        "ALARM_TYPE, COUNT(*) FROM ALARM_HANDLE WHERE ALARM_START_TIME BETWEEN #{dayStart} AND #{dayEnd} GROUP BY MONITOR_ID, ALARM_TYPE"})
    int saveDayStatistic(@Param("dayStart") long dayStart, @Param("dayEnd") long dayEnd);
}
