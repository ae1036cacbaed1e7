// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.sensor;

import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.base.PageParamBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface SensorDao {

    /**
     * 时间段(秒)内监控对象的位置点与传感器值, 按监控对象、时间排序
     */
    @Select({"<script>",
        "SELECT VEHICLE_ID AS vehicleIdHbase, VTIME, MONITOR_NAME, SPEED, GPS_MILE, TEMPERATURE, HUMIDITY, LOAD_WEIGHT,",
        "TYRE_PRESSURE, TYRE_TEMPERATURE, ROTATION_STATUS, WORK_STATUS, IO_STATUS, SENSOR_MILE, OIL_MASS, OIL_CONSUME, OBD_MILE,",
        "OBD_OIL_CONSUME, OBD_ENGINE_SPEED FROM POSITIONAL WHERE VTIME BETWEEN #{startTime} AND #{endTime}",
        "AND VEHICLE_ID IN <foreach collection='monitorIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY VEHICLE_ID, VTIME",
        "</script>"})
    List<SensorPositionalDO> listSensorData(@Param("monitorIds") List<byte[]> monitorIds, @Param("startTime") long startTime,
        @Param("endTime") long endTime);

    /**
     * 一个监控对象有油量的位置点, 按时间排序, 由 DaoAop 按 page 分页
     */
    @Select({"SELECT VTIME, OIL_MASS, GPS_MILE, SPEED FROM POSITIONAL WHERE VEHICLE_ID = #{monitorId}",
        "AND VTIME BETWEEN #{startTime} AND #{endTime} AND OIL_MASS IS NOT NULL ORDER BY VTIME"})
    List<SensorPositionalDO> pageOilData(@Param("page") PageParamBean page, @Param("monitorId") byte[] monitorId,
        @Param("startTime") long startTime, @Param("endTime") long endTime);
}
