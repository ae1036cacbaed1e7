// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 位置历史(POSITIONAL)上的查询: 上线车辆数, 时间段里程, 最后上报时间
 */
public interface AdasPositionalDao {

    /**
     * 时间段(秒)内有位置上报的车辆数
     */
    @Select({"<script>", "SELECT COUNT(DISTINCT VEHICLE_ID) FROM POSITIONAL WHERE VTIME BETWEEN #{startTime} AND #{endTime}",
        "AND VEHICLE_ID IN <foreach collection='vehicleIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "</script>"})
    int countOnlineVehicle(@Param("startTime") Long startTime, @Param("endTime") Long endTime,
        @Param("vehicleIds") List<byte[]> vehicleIds);

    /**
     * 时间段(秒)内的行驶里程: 累计里程最大值减最小值, 无位置时为空
     */
    @Select("SELECT MAX(GPS_MILE) - MIN(GPS_MILE) FROM POSITIONAL WHERE VEHICLE_ID = #{vehicleId}"
        + " AND VTIME BETWEEN #{startTime} AND #{endTime}")
    Double getMileage(@Param("vehicleId") byte[] vehicleId, @Param("startTime") long startTime, @Param("endTime") long endTime);

    @Select("SELECT MAX(VTIME) FROM POSITIONAL WHERE VEHICLE_ID = #{vehicleId}")
    Long getLatestLocationTime(@Param("vehicleId") byte[] vehicleId);
}
