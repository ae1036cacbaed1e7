// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas.report;

import com.zw.dataservice.dto.adas.AdasEventShowDTO;
import com.zw.dataservice.dto.adas.AdasRiskDisposeRecordForm;
import com.zw.dataservice.dto.adas.AdasRiskMediaInfo;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 风险(RISK)、风险事件(RISK_EVENT)、风险媒体(RISK_MEDIA)的读取与事件附件状态的更新
 */
public interface AdasRiskReportDao {

    String IDS = "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>";

    @Select({"<script>SELECT ID AS riskIdBytes, VEHICLE_ID AS vehicleIdBytes, ORG_ID, BRAND, RISK_NUMBER, RISK_TYPE,",
        "RISK_LEVEL, WARNING_TIME, DRIVER_NAME, STATUS, DEAL_ID AS dealer, DEAL_TIME, RESULT AS riskResult, HANDLE_TYPE,",
        "FILE_TIME, PIC_FLAG, VIDEO_FLAG FROM RISK WHERE ID IN", IDS, "ORDER BY WARNING_TIME</script>"})
    List<AdasRiskDisposeRecordForm> listRisk(@Param("ids") Collection<byte[]> ids);

    /**
     * 事件及所属风险的信息, 按事件时间排序; byRisk 为 true 时 ids 为风险id, 取这些风险的全部事件
     */
    @Select({"<script>SELECT E.ID AS eventIdBytes, E.RISK_ID AS riskIdBytes, E.EVENT_NUMBER AS eventNumber,",
        "E.EVENT_CODE AS eventCode, E.EVENT_TIME AS eventTime, E.DEAL_STATUS AS dealStatus, E.DEALER AS dealer, E.RESULT AS result,",
        "E.DEAL_TIME AS dealTime, E.HANDLE_TYPE AS handleType, E.REMARK AS remark, E.PIC_FLAG AS picFlag, E.VIDEO_FLAG AS videoFlag,",
        "E.ATTACHMENT_STATUS AS attachmentStatus, R.RISK_NUMBER AS riskNumber, R.RISK_TYPE AS riskType, R.RISK_LEVEL AS riskLevel,",
        "R.BRAND AS brand, R.DRIVER_NAME AS driverName FROM RISK_EVENT E LEFT JOIN RISK R ON R.ID = E.RISK_ID",
        "WHERE <choose><when test='byRisk'>E.RISK_ID</when><otherwise>E.ID</otherwise></choose> IN", IDS,
        "ORDER BY E.EVENT_TIME</script>"})
    List<AdasEventShowDTO> listEvent(@Param("ids") Collection<byte[]> ids, @Param("byRisk") boolean byRisk);

    /**
     * 媒体, 按风险时间、类型排序; by 为 risk / event 时 ids 为风险 / 事件的 id 字符串, 否则为媒体的 16 字节 id
     */
    @Select({"<script>SELECT ID AS idBytes, MEDIA_ID, RISK_ID, RISK_EVENT_ID, RISK_NUMBER, EVENT_NUMBER, VEHICLE_ID, TYPE,",
        "NAME, URL, EVENT_CODE, RISK_TYPE, RISK_LEVEL, BRAND, DRIVER_NAME, RISK_TIME, FILE_SIZE, DEAL_STATUS, DEALER, RESULT",
        "FROM RISK_MEDIA WHERE <choose><when test=\"by == 'risk'\">RISK_ID</when>",
        "<when test=\"by == 'event'\">RISK_EVENT_ID</when><otherwise>ID</otherwise></choose> IN", IDS,
        "ORDER BY RISK_TIME, TYPE</script>"})
    List<AdasRiskMediaInfo> listMedia(@Param("ids") Collection<?> ids, @Param("by") String by);

    /**
     * 只更新已有事件, 返回更新的行数
     */
    @Update("UPSERT INTO RISK_EVENT (ID, ATTACHMENT_STATUS) SELECT ID, CAST(#{status} AS TINYINT) FROM RISK_EVENT WHERE ID = #{id}")
    int updateAttachmentStatus(@Param("id") byte[] id, @Param("status") byte status);
}
