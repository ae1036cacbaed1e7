// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas.adasRisk;

import com.zw.dataservice.dto.adas.AdasRiskEventInfo;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 风险事件(RISK_EVENT)查询
 */
public interface AdasEventHbaseDao {

    String COLUMNS = "SELECT ID AS idHbase, RISK_ID AS riskIdHbase, VEHICLE_ID AS vehicleIdHbase, EVENT_NUMBER, EVENT_CODE, "
        + "EVENT_TIME, DEAL_STATUS AS status, DEALER, FILE_TIME, RESULT, DEAL_TIME, HANDLE_TYPE, REMARK, PIC_FLAG, "
        + "VIDEO_FLAG FROM RISK_EVENT WHERE ID";

    @Select(COLUMNS + " = #{riskEventId}")
    AdasRiskEventInfo getInfoByEventId(byte[] riskEventId);

    @Select({"<script>", COLUMNS, "IN <foreach collection='list' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY EVENT_TIME</script>"})
    List<AdasRiskEventInfo> listEventById(List<byte[]> riskEventIds);
}
