// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas.adasRisk;

import com.zw.dataservice.dto.adas.AdasMedia;
import com.zw.dataservice.dto.adas.AdasMediaForm;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 风险媒体(RISK_MEDIA)查询
 */
public interface AdasMediaHbaseDao {

    String COLUMNS = "SELECT ID AS idHbase, MEDIA_ID, RISK_ID, RISK_EVENT_ID, VEHICLE_ID, TYPE, NAME AS mediaName, "
        + "URL AS mediaUrl, FILE_SIZE, RISK_TIME, DEAL_STATUS AS status, DEALER, RESULT";

    @Select({"<script>", COLUMNS, ", RISK_NUMBER, EVENT_NUMBER, EVENT_CODE, RISK_TYPE, SOURCE, BRAND, DRIVER_NAME,",
        "EVENT_ID, RISK_LEVEL, PROTOCOL_TYPE FROM RISK_MEDIA WHERE ID IN",
        "<foreach collection='list' item='id' open='(' separator=',' close=')'>#{id}</foreach> ORDER BY MEDIA_ID</script>"})
    List<AdasMediaForm> listMediaById(List<byte[]> mediaIds);

    @Select({COLUMNS, "FROM RISK_MEDIA WHERE ID = #{mediaId}"})
    AdasMedia getMediaInfoById(byte[] mediaId);
}
