// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.bigdata;

import com.zw.dataservice.domain.bigdata.BigDataReportPeriodMileData;
import com.zw.dataservice.domain.location.report.BigDataMonitorDataSum;
import com.zw.dataservice.domain.location.report.BigDataReportArrivedCity;
import com.zw.dataservice.domain.location.report.BigDataReportArrivedCityDO;
import com.zw.dataservice.domain.location.report.PositionReportInfo;
import com.zw.dataservice.param.bigdata.BigDataReportQuery;
import com.zw.dataservice.utils.BigDataQueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 大数据统计: 由位置(POSITIONAL)计算; 里程为 GPS_MILE 的最大值减最小值(km, 保留 1 位小数), 按天(系统时区)分组, 时间为秒
 */
public interface BigDataReportDao {

    String WHERE = "FROM POSITIONAL WHERE VEHICLE_ID IN <foreach collection='hbaseMonitorIds' item='id' open='('"
        + " separator=',' close=')'>#{id}</foreach> AND VTIME BETWEEN #{startTime} AND #{endTime}";

    String DAY = "FLOOR((VTIME + #{offset}) / 86400)";

    String MILE = "ROUND(MAX(GPS_MILE) - MIN(GPS_MILE), 1)";

    /**
     * 每个监控对象每天: 当天第一个位置的时间 T, 里程 M
     */
    String DAILY = "(SELECT VEHICLE_ID, MIN(VTIME) AS T, " + MILE + " AS M " + WHERE + " GROUP BY VEHICLE_ID, " + DAY + ")";

    /**
     * 时间段内里程小于 mile 的监控对象数
     */
    @Select({"<script><bind name='hbaseMonitorIds' value='@com.zw.dataservice.utils.QueryUtil@toHbaseIds(monitorIds)'/>",
        "SELECT COUNT(*) FROM (SELECT VEHICLE_ID, ", MILE, "AS M", WHERE, "GROUP BY VEHICLE_ID) WHERE M &lt; #{mile}</script>"})
    int findSmallMileCount(@Param("monitorIds") String monitorIds, @Param("mile") Double mile,
        @Param("startTime") Long startTime, @Param("endTime") Long endTime);

    /**
     * 里程小于 mile 的天数(每个监控对象有位置的每一天计一次)
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT COUNT(*) FROM", DAILY, "WHERE M &lt; #{mile}</script>"})
    int getSmallMileCount(BigDataReportQuery query);

    /**
     * 每个监控对象的在线天数、位置数、首末位置时间
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT VEHICLE_ID AS monitorIdHbase, MAX(MONITOR_NAME) AS brand,",
        "COUNT(DISTINCT", DAY, ") AS onlineDays, COUNT(*) AS positionNumber, MIN(VTIME) AS firstTime,",
        "MAX(VTIME) AS lastTime", WHERE, "GROUP BY VEHICLE_ID ORDER BY VEHICLE_ID</script>"})
    List<PositionReportInfo> findOnlines(BigDataReportQuery query);

    /**
     * 每个监控对象的里程、在线天数、行驶天数
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT VEHICLE_ID AS monitorIdHbase, SUM(M) AS mile,",
        "COUNT(*) AS onlineDays, SUM(CASE WHEN M > 0 THEN 1 ELSE 0 END) AS activeDays FROM", DAILY,
        "GROUP BY VEHICLE_ID ORDER BY VEHICLE_ID</script>"})
    List<PositionReportInfo> getMonitorActiveData(BigDataReportQuery query);

    /**
     * 一个监控对象时间段内的里程、在线天数、位置数、首末位置时间; brand 原样带回
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT <if test='brand != null'>#{brand} AS brand,</if>",
        MILE, "AS mile, COUNT(DISTINCT", DAY, ") AS onlineDays, COUNT(*) AS positionNumber, MIN(VTIME) AS firstTime,",
        "MAX(VTIME) AS lastTime FROM POSITIONAL WHERE VEHICLE_ID = #{vehicleId} AND VTIME BETWEEN #{startTime}",
        "AND #{endTime}</script>"})
    PositionReportInfo getMonthSumByVehicle(@Param("vehicleId") byte[] vehicleId, @Param("brand") String brand,
        @Param("startTime") Long startTime, @Param("endTime") Long endTime);

    /**
     * 一个监控对象每天的里程、位置数、首末位置时间
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT <if test='brand != null'>#{brand} AS brand,</if>",
        "MIN(VTIME) AS dayTime,", MILE, "AS mile, COUNT(*) AS positionNumber, MIN(VTIME) AS firstTime, MAX(VTIME) AS",
        "lastTime FROM POSITIONAL WHERE VEHICLE_ID = #{vehicleId} AND VTIME BETWEEN #{startTime} AND #{endTime}",
        "GROUP BY", DAY, "ORDER BY firstTime</script>"})
    List<PositionReportInfo> getDaysByVehicle(@Param("vehicleId") byte[] vehicleId, @Param("brand") String brand,
        @Param("startTime") Long startTime, @Param("endTime") Long endTime);

    /**
     * monitorId 在 month 的合计
     */
    default PositionReportInfo getMonitorMouthSum(BigDataReportQuery query) {
        long[] month = query.monthRange();
        return getMonthSumByVehicle(UuidUtils.getBytesFromStr(query.getMonitorId()), null, month[0], month[1]);
    }

    /**
     * monitorId 在 month 每天的数据
     */
    default List<PositionReportInfo> getMonthDaysData(BigDataReportQuery query) {
        long[] month = query.monthRange();
        return getDaysByVehicle(UuidUtils.getBytesFromStr(query.getMonitorId()), null, month[0], month[1]);
    }

    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT COUNT(*) AS monitorNumber, SUM(M) AS totalMile,",
        "SUM(D) AS onlineDays, SUM(N) AS positionNumber FROM (SELECT VEHICLE_ID,", MILE, "AS M, COUNT(DISTINCT", DAY,
        ") AS D, COUNT(*) AS N", WHERE, "GROUP BY VEHICLE_ID)</script>"})
    BigDataMonitorDataSum getTotalDataByMonitors(BigDataReportQuery query);

    /**
     * 每天所有监控对象的里程合计
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT MIN(T) AS dayTime, SUM(M) AS mile,",
        "COUNT(*) AS monitorNumber FROM", DAILY, "GROUP BY FLOOR((T + #{offset}) / 86400) ORDER BY dayTime</script>"})
    List<BigDataReportPeriodMileData> getAllMonitorDailyMile(BigDataReportQuery query);

    /**
     * 每个监控对象到过的城市(区划代码前 4 位加 00), 按到达先后
     */
    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET, "SELECT VEHICLE_ID AS monitorIdHbase, SUBSTR(AREA_CODE, 1, 4)",
        "|| '00' AS cityCode, MIN(VTIME) AS arriveTime, MAX(VTIME) AS leaveTime, COUNT(DISTINCT", DAY, ") AS days",
        WHERE, "AND AREA_CODE IS NOT NULL GROUP BY VEHICLE_ID, SUBSTR(AREA_CODE, 1, 4) ORDER BY VEHICLE_ID, arriveTime",
        "</script>"})
    List<BigDataReportArrivedCity> getMonitorArrivedCity(BigDataReportQuery query);

    /**
     * 监控对象在 cityCode 所指城市的位置的平均经纬度
     */
    @Select({"<script>SELECT #{cityCode} AS cityCode, SUM(LONGITUDE) / COUNT(LONGITUDE) AS longitude,",
        "SUM(LATITUDE) / COUNT(LATITUDE) AS latitude,",
        "COUNT(*) AS positionNumber", WHERE, "AND SUBSTR(AREA_CODE, 1, 4) = SUBSTR(#{cityCode}, 1, 4)</script>"})
    BigDataReportArrivedCityDO getCityCoordinate(BigDataReportQuery query);
}
