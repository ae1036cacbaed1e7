// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas.adasRisk;

import com.zw.dataservice.dto.adas.AdasRiskItem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

/**
 * 风险(RISK)查询
 */
public interface AdasRiskHbaseDao {

    /**
     * 风险的司机: driverName
     */
    @Select("SELECT DRIVER_NAME AS \"driverName\" FROM RISK WHERE ID = #{riskId}")
    Map<String, String> getDriversByRiskId(byte[] riskId);

    /**
     * 风险列表, 按报警时间先后; 报警时间以毫秒给出
     */
    @Select({"<script>SELECT ID AS riskId, VEHICLE_ID AS vehicleIdHbase, RISK_NUMBER, RISK_TYPE, RISK_LEVEL,",
        "WARNING_TIME * 1000 AS warningTimeLong, DRIVER_NAME, STATUS, DEAL_ID, FILE_TIME, RESULT AS riskResult, DEAL_TIME,",
        "HANDLE_TYPE, PIC_FLAG, VIDEO_FLAG FROM RISK WHERE ID IN",
        "<foreach collection='list' item='id' open='(' separator=',' close=')'>#{id}</foreach> ORDER BY WARNING_TIME</script>"})
    List<AdasRiskItem> getRiskList(List<byte[]> riskIds);
}
