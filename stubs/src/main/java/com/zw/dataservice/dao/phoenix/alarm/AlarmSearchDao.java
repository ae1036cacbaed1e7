// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.alarm;

import com.zw.dataservice.domain.alarm.AlarmHandle;
import com.zw.dataservice.domain.alarm.AlarmMessageInfo;
import com.zw.dataservice.domain.alarm.AlarmSearchQuery;
import com.zw.dataservice.domain.alarm.AlarmShortInfoDO;
import com.zw.dataservice.domain.alarm.RiskEventShortInfo;
import com.zw.dataservice.domain.alarm.T809AlarmForwardInfo;
import com.zw.dataservice.domain.alarm.T809AlarmForwardInfoMiddleQuery;
import com.zw.dataservice.domain.alarm.T809AlarmForwardInfoQuery;
import com.zw.dataservice.domain.alarm.alarminforeport.SpeedReport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 报警查询(ALARM_HANDLE)与 809 报警转发查询(ALARM_FORWARD_INFO, ALARM_FORWARD_INFO_MIDDLE), 时间为秒
 */
public interface AlarmSearchDao {

    String MONITOR_IN =
        "MONITOR_ID IN <foreach collection='monitorIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>";

    String TYPE_IN = "<if test='alarmTypes != null and alarmTypes.size() > 0'>AND ALARM_TYPE IN "
        + "<foreach collection='alarmTypes' item='type' open='(' separator=',' close=')'>#{type}</foreach></if>";

    /**
     * 超速报警类型: 超速报警, 超速预警
     */
    List<Integer> SPEED_ALARM_TYPES = Arrays.asList(1, 13);

    /**
     * 围栏报警类型: 进出区域, 进出路线, 路线偏离
     */
    List<Integer> FENCE_ALARM_TYPES = Arrays.asList(20, 21, 23);

    String FORWARD_COLUMNS = "SELECT MONITOR_ID AS monitorIdHbase, BRAND, PLATE_COLOR, ALARM_TYPE, ALARM_TIME, INFO_ID, "
        + "FORWARD_TIME FROM ALARM_FORWARD_INFO WHERE PLAT_ID = #{plateFormIdByte}";

    /**
     * 监控对象的报警, 最近的在前; 开始时间的上下限、报警类型、处理状态为空时不限
     */
    @Select({"<script>SELECT", AlarmHandle.COLUMNS, "FROM ALARM_HANDLE WHERE", MONITOR_IN,
        "<if test='startTime != null'>AND ALARM_START_TIME &gt;= #{startTime}</if>",
        "<if test='endTime != null'>AND ALARM_START_TIME &lt;= #{endTime}</if>", TYPE_IN,
        "<if test='status != null'>AND STATUS = #{status}</if> ORDER BY ALARM_START_TIME DESC</script>"})
    List<AlarmHandle> listAlarm(@Param("monitorIds") List<byte[]> monitorIds, @Param("startTime") Long startTime,
        @Param("endTime") Long endTime, @Param("alarmTypes") List<Integer> alarmTypes, @Param("status") Integer status);

    @Select({"<script>SELECT MONITOR_ID AS monitorIdHbase, ALARM_TYPE, ALARM_START_TIME, ALARM_END_TIME, STATUS",
        "FROM ALARM_HANDLE WHERE", MONITOR_IN, "AND ALARM_START_TIME BETWEEN #{startTime} AND #{endTime}",
        "<if test='type != null'>AND ALARM_TYPE = #{type}</if> ORDER BY ALARM_START_TIME</script>"})
    List<AlarmShortInfoDO> listAlarmShortInfo(@Param("monitorIds") List<byte[]> monitorIds,
        @Param("startTime") Long startTime, @Param("endTime") Long endTime, @Param("type") Integer type);

    @Select({"<script>SELECT MONITOR_ID AS monitorIdHbase, MONITOR_NAME, ALARM_TYPE, ALARM_START_TIME, SPEED, LONGITUDE,",
        "LATITUDE FROM ALARM_HANDLE WHERE", MONITOR_IN, "AND ALARM_START_TIME BETWEEN #{startTime} AND #{endTime}",
        TYPE_IN, "ORDER BY ALARM_START_TIME</script>"})
    List<AlarmMessageInfo> getAlarmMessageList(@Param("monitorIds") List<byte[]> monitorIds,
        @Param("startTime") Long startTime, @Param("endTime") Long endTime, @Param("alarmTypes") List<Integer> alarmTypes);

    /**
     * 每个监控对象所给类型报警的次数、持续时长(未结束的报警计 0)、最高与平均速度
     */
    @Select({"<script>SELECT MONITOR_ID AS monitorIdHbase, MAX(MONITOR_NAME) AS monitorName, COUNT(*) AS alarmNumber,",
        "SUM(COALESCE(ALARM_END_TIME, ALARM_START_TIME) - ALARM_START_TIME) AS duration, MAX(SPEED) AS maxSpeed,",
        "SUM(SPEED) / COUNT(SPEED) AS averageSpeed FROM ALARM_HANDLE WHERE", MONITOR_IN,
        "AND ALARM_START_TIME BETWEEN #{startTime} AND #{endTime}", TYPE_IN, "GROUP BY MONITOR_ID</script>"})
    List<SpeedReport> listSpeedReport(@Param("monitorIds") List<byte[]> monitorIds, @Param("startTime") Long startTime,
        @Param("endTime") Long endTime, @Param("alarmTypes") List<Integer> alarmTypes);

    default List<SpeedReport> getSpeedAlarm(List<byte[]> monitorIds, Long startTime, Long endTime) {
        return listSpeedReport(monitorIds, startTime, endTime, SPEED_ALARM_TYPES);
    }

    /**
     * 单个监控对象的超速统计, 时间段内没有这些报警时为 null
     */
    default SpeedReport getSpeedAlarmById(byte[] monitorId, Long startTime, Long endTime, List<Integer> alarmTypes) {
        return listSpeedReport(Collections.singletonList(monitorId), startTime, endTime, alarmTypes).stream()
            .findFirst().orElse(null);
    }

    default List<AlarmHandle> getFenceReport(List<byte[]> monitorIds, Long startTime, Long endTime) {
        return listAlarm(monitorIds, startTime, endTime, FENCE_ALARM_TYPES, null);
    }

    default List<AlarmHandle> getAlarmHandle(List<byte[]> monitorIds, AlarmSearchQuery query, List<Integer> poss) {
        return listAlarm(monitorIds, query.getStartTime(), query.getEndTime(), poss, query.getStatus());
    }

    /**
     * 监控对象未处理的报警
     */
    default List<AlarmHandle> getAlarmList(byte[] monitorId) {
        return listAlarm(Collections.singletonList(monitorId), null, null, null, 0);
    }

    /**
     * 开始时间不早于 startTime 的该类报警中最近已处理的一条的处理方式
     */
    default String getLatestAlarmHandle(byte[] monitorId, Integer alarmType, Long startTime) {
        return listAlarm(Collections.singletonList(monitorId), startTime, null, Collections.singletonList(alarmType), 1)
            .stream().findFirst().map(AlarmHandle::getHandleType).orElse(null);
    }

    /**
     * 按主键(监控对象, 开始时间, 报警类型)取一条报警
     */
    default AlarmHandle getAlarmInfoByMonitorId(byte[] monitorId, Integer alarmType, Long startTime) {
        return listAlarm(Collections.singletonList(monitorId), startTime, startTime,
            Collections.singletonList(alarmType), null).stream().findFirst().orElse(null);
    }

    /**
     * time 时刻仍在持续的该类报警中最近开始的一条
     */
    default AlarmHandle getCurrentAlarmInfo(byte[] monitorId, Integer alarmType, Long time) {
        return listAlarm(Collections.singletonList(monitorId), null, time, Collections.singletonList(alarmType), null)
            .stream().filter(alarm -> alarm.getAlarmEndTime() == null || alarm.getAlarmEndTime() >= time).findFirst()
            .orElse(null);
    }

    /**
     * 按车牌号、颜色、报警类型与报警时间查转发给该上级平台的报警
     */
    @Select({FORWARD_COLUMNS, "AND BRAND = #{brand} AND PLATE_COLOR = #{plateColor} AND ALARM_TYPE = #{alarmType}",
        "AND ALARM_TIME = #{alarmTime} LIMIT 1"})
    T809AlarmForwardInfo get809AlarmForwardMsg(T809AlarmForwardInfoQuery query);

    /**
     * 按 809 报警信息id 查转发给该上级平台的最近一条报警
     */
    @Select({FORWARD_COLUMNS, "AND INFO_ID = #{infoId} ORDER BY ALARM_TIME DESC LIMIT 1"})
    T809AlarmForwardInfo getXizang809AlarmForwardMsg(T809AlarmForwardInfoQuery query);

    /**
     * 监控对象转发给上级平台的中间记录; 报警类型、报警时间、时间上下限为空时不限
     */
    @Select({"<script>SELECT MONITOR_ID, PLAT_ID, ALARM_TYPE, ALARM_TIME AS \"time\", STATUS, RISK_ID, RISK_EVENT_ID",
        "FROM ALARM_FORWARD_INFO_MIDDLE WHERE MONITOR_ID = #{monitorId} AND PLAT_ID = #{platId}", TYPE_IN,
        "<if test='time != null'>AND ALARM_TIME = #{time}</if>",
        "<if test='startTime != null'>AND ALARM_TIME &gt;= #{startTime}</if>",
        "<if test='endTime != null'>AND ALARM_TIME &lt;= #{endTime}</if> ORDER BY ALARM_TIME</script>"})
    List<T809AlarmForwardInfoMiddleQuery> listForwardMiddle(@Param("monitorId") byte[] monitorId,
        @Param("platId") byte[] platId, @Param("alarmTypes") List<Integer> alarmTypes, @Param("time") Long time,
        @Param("startTime") Long startTime, @Param("endTime") Long endTime);

    default List<T809AlarmForwardInfoMiddleQuery> getAlarmForwardInfoMiddle(T809AlarmForwardInfoMiddleQuery query) {
        return listForwardMiddle(query.getMonitorId(), query.getPlatId(),
            query.getAlarmType() == null ? null : Collections.singletonList(query.getAlarmType()), query.getTime(),
            query.getStartTime(), query.getEndTime());
    }

    default List<T809AlarmForwardInfoMiddleQuery> getAlarmForwardInfoMiddleV2(byte[] monitorId, byte[] platId,
        List<Integer> alarmTypes, Long time) {
        return listForwardMiddle(monitorId, platId, alarmTypes, time, null, null);
    }

    default List<T809AlarmForwardInfoMiddleQuery> getAlarmForwardInfoMiddleInfo(byte[] monitorId, byte[] platId,
        List<Integer> alarmTypes, Long startTime, Long endTime) {
        return listForwardMiddle(monitorId, platId, alarmTypes, null, startTime, endTime);
    }

    /**
     * 时间段内已向任一上级平台转发过的报警类型
     */
    @Select("SELECT DISTINCT ALARM_TYPE FROM ALARM_FORWARD_INFO_MIDDLE WHERE MONITOR_ID = #{monitorId}"
        + " AND ALARM_TIME BETWEEN #{startTime} AND #{endTime} ORDER BY ALARM_TYPE")
    List<Integer> getDayAlarm(@Param("monitorId") byte[] monitorId, @Param("startTime") Long startTime,
        @Param("endTime") Long endTime);

    String RISK_EVENT = "SELECT RISK_ID, RISK_EVENT_ID, ALARM_TYPE, ALARM_TIME AS \"time\" FROM ALARM_FORWARD_INFO_MIDDLE "
        + "WHERE MONITOR_ID = #{monitorId} AND PLAT_ID = #{platId}";

    /**
     * 报警时间为 startTime 的该类 ADAS 转发报警对应的风险事件
     */
    @Select(RISK_EVENT + " AND ALARM_TYPE = #{alarmType} AND ALARM_TIME = #{startTime} LIMIT 1")
    RiskEventShortInfo getRiskEventId(@Param("startTime") Long startTime, @Param("monitorId") byte[] monitorId,
        @Param("alarmType") Integer alarmType, @Param("platId") byte[] platId);

    /**
     * 报警时间不早于 startTime 的这些类 ADAS 转发报警中最早一条对应的风险事件
     */
    @Select({"<script>", RISK_EVENT, TYPE_IN, "AND ALARM_TIME &gt;= #{startTime} ORDER BY ALARM_TIME LIMIT 1</script>"})
    RiskEventShortInfo getRiskEventIdByLimit(@Param("startTime") Long startTime, @Param("monitorId") byte[] monitorId,
        @Param("alarmTypes") List<Integer> alarmTypes, @Param("platId") byte[] platId);
}
