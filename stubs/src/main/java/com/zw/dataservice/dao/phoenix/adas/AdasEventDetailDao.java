// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas;

import com.zw.dataservice.dto.adas.AdasEventDetailDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 风险事件(RISK_EVENT)及所属风险(RISK)的司机、风险等级
 */
public interface AdasEventDetailDao {

    String SELECT = "SELECT E.ID AS eventIdHbase, E.RISK_ID AS riskIdHbase, E.VEHICLE_ID AS monitorIdHbase,"
        + " E.EVENT_CODE AS eventCode, E.EVENT_TIME AS eventSecond, E.RESULT AS result, E.DEALER AS dealer,"
        + " R.DRIVER_NAME AS driverName, R.RISK_LEVEL AS riskLevel FROM RISK_EVENT E LEFT JOIN RISK R ON R.ID = E.RISK_ID";

    @Select({"<script>", SELECT, "WHERE E.ID IN",
        "<foreach collection='eventIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY E.EVENT_TIME, E.ID", "</script>"})
    List<AdasEventDetailDTO> listByIds(@Param("eventIds") List<byte[]> eventIds);

    /**
     * 监控对象在时间段(秒)内处理结果为 result 的事件, 按事件时间排序
     */
    @Select({"<script>", SELECT, "WHERE E.RESULT = #{result} AND E.EVENT_TIME BETWEEN #{startTime} AND #{endTime}",
        "AND E.VEHICLE_ID IN <foreach collection='monitorIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY E.EVENT_TIME, E.ID", "</script>"})
    List<AdasEventDetailDTO> listByResult(@Param("monitorIds") List<byte[]> monitorIds, @Param("startTime") long startTime,
        @Param("endTime") long endTime, @Param("result") int result);
}
