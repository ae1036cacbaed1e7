// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.monitorScore;

import com.zw.dataservice.dto.monitorScore.RiskEventInfoDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface MonitorScoreDao {

    @Select({"<script>",
        "SELECT E.ID AS eventIdHbase, E.RISK_ID AS riskIdHbase, E.VEHICLE_ID AS vehicleIdHbase, E.EVENT_CODE AS eventCode,",
        "E.EVENT_TIME AS time, R.RISK_LEVEL AS riskLevel, R.RISK_TYPE AS riskType",
        "FROM RISK_EVENT E LEFT JOIN RISK R ON R.ID = E.RISK_ID",
        "WHERE E.ID IN <foreach collection='eventIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY E.EVENT_TIME",
        "</script>"})
    List<RiskEventInfoDTO> listRiskEvent(@Param("eventIds") List<byte[]> eventIds);
}
