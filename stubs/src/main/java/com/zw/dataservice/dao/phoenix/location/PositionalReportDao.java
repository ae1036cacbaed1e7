// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.location;

import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.param.base.PageParamBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 位置历史(按监控对象 id、企业 id 或区划代码前缀加 % 筛选时间段(秒)内的定位点, 为空的条件不限), 离线位移处理记录, 809 平台连接记录
 */
public interface PositionalReportDao {

    String WHERE = "FROM POSITIONAL WHERE VTIME BETWEEN #{start} AND #{end}"
        + "<if test='ids != null'> AND VEHICLE_ID IN"
        + "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
        + "<if test='orgIds != null'> AND ORG_ID IN"
        + "<foreach collection='orgIds' item='orgId' open='(' separator=',' close=')'>#{orgId}</foreach></if>"
        + "<if test='area != null'> AND AREA_CODE LIKE #{area}</if>";

    String COLUMNS = "SELECT VEHICLE_ID, VTIME, MONITOR_NAME, PLATE_COLOR, ORG_ID, LONGITUDE, LATITUDE, SPEED, DIRECTION,"
        + " ALTITUDE, GPS_MILE, ACC, STATUS, AREA_CODE, OUT_AREA";

    /**
     * 定位点, 按监控对象、时间排序; sensor 时带传感器列
     */
    @Select({"<script>", COLUMNS, "<if test='sensor'>, TEMPERATURE, HUMIDITY, SENSOR_MILE, OIL_MASS</if>", WHERE,
        "ORDER BY VEHICLE_ID, VTIME</script>"})
    List<PositionalDTO> list(@Param("ids") List<byte[]> ids, @Param("orgIds") List<String> orgIds, @Param("area") String area,
        @Param("start") long start, @Param("end") long end, @Param("sensor") boolean sensor);

    /**
     * 监控对象 after(秒)之后的第一个定位点, 没有时为 null
     */
    @Select({COLUMNS, "FROM POSITIONAL WHERE VEHICLE_ID = #{id} AND VTIME > #{after} ORDER BY VTIME LIMIT 1"})
    PositionalDTO next(@Param("id") byte[] id, @Param("after") long after);

    /**
     * 有定位的监控对象 id, 分页; 用带聚合的 GROUP BY, 因为 Phoenix 对 DISTINCT(或不带聚合的 GROUP BY)的主键前缀加 OFFSET 时返回空
     */
    @Select({"<script>SELECT VEHICLE_ID, COUNT(*)", WHERE, "GROUP BY VEHICLE_ID ORDER BY VEHICLE_ID</script>"})
    List<byte[]> pageMonitorIds(@Param("ids") List<byte[]> ids, @Param("orgIds") List<String> orgIds,
        @Param("area") String area, @Param("start") long start, @Param("end") long end, @Param("page") PageParamBean page);

    String CONNECTION_WHERE = "FROM T809_CONNECTION WHERE START_TIME &lt;= #{end} AND (END_TIME IS NULL OR END_TIME &gt;= #{start})"
        + " AND PLATFORM_ID IN <foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>";

    @Update("UPSERT INTO OFFLINE_MOVE_HANDLE (MONITOR_ID, START_TIME, REMARK, DEALER, HANDLE_TIME)"
        + " VALUES (#{monitorId}, #{startTime}, #{remark}, #{dealer}, #{handleTime})")
    void saveOfflineMoveHandle(@Param("monitorId") byte[] monitorId, @Param("startTime") long startTime,
        @Param("remark") String remark, @Param("dealer") String dealer, @Param("handleTime") long handleTime);

    @Select({"<script>SELECT MONITOR_ID, START_TIME, REMARK, DEALER, HANDLE_TIME FROM OFFLINE_MOVE_HANDLE",
        "WHERE START_TIME BETWEEN #{start} AND #{end} AND MONITOR_ID IN",
        "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>"})
    List<Map<String, Object>> listOfflineMoveHandle(@Param("ids") List<byte[]> ids, @Param("start") long start,
        @Param("end") long end);

    /**
     * 与时间段有交集的连接记录, page 不为空时分页
     */
    @Select({"<script>SELECT PLATFORM_ID, PLATFORM_NAME, START_TIME, END_TIME", CONNECTION_WHERE,
        "ORDER BY PLATFORM_ID, START_TIME</script>"})
    List<Map<String, Object>> listConnection(@Param("ids") List<byte[]> ids, @Param("start") long start,
        @Param("end") long end, @Param("page") PageParamBean page);
}
