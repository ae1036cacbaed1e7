// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas;

import com.zw.dataservice.dto.adas.DeviceRepairDTO;
import com.zw.dataservice.param.adas.PageOrgDeviceRepairQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface AdasDeviceRepairDao {

    String SELECT = "SELECT ID AS idHbase, VEHICLE_ID AS monitorIdHbase, MONITOR_NAME, PLATE_COLOR, ORG_ID, DEVICE_TYPE,"
        + " FAULT_DESC, REPAIR_TIME AS repairSecond, STATUS, DEALER, CONFIRM_TIME AS confirmSecond,"
        + " FINISH_DATE AS finishSecond FROM ADAS_DEVICE_REPAIR";

    String IDS = "ID IN <foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>";

    /**
     * 企业在报修时间段(秒)内的报修记录, 报修时间倒序
     */
    @Select({"<script>", SELECT, "WHERE ORG_ID = #{param.orgId} AND REPAIR_TIME BETWEEN #{startTime} AND #{endTime}",
        "<if test='param.status != null'>AND STATUS = #{param.status}</if>", "ORDER BY REPAIR_TIME DESC, ID", "</script>"})
    List<DeviceRepairDTO> listByOrg(@Param("param") PageOrgDeviceRepairQueryParam param, @Param("startTime") long startTime,
        @Param("endTime") long endTime);

    @Select({"<script>", SELECT, "WHERE", IDS, "ORDER BY REPAIR_TIME DESC, ID", "</script>"})
    List<DeviceRepairDTO> listByIds(@Param("ids") List<byte[]> ids);

    /**
     * 只确认待确认(STATUS 0)的记录, 返回更新条数
     */
    @Update({"<script>UPSERT INTO ADAS_DEVICE_REPAIR (ID, STATUS, DEALER, CONFIRM_TIME)",
        "SELECT ID, CAST(#{status} AS TINYINT), CAST(#{dealer} AS VARCHAR), CAST(#{confirmTime} AS BIGINT)",
        "FROM ADAS_DEVICE_REPAIR WHERE STATUS = 0 AND", IDS, "</script>"})
    int confirm(@Param("ids") List<byte[]> ids, @Param("status") int status, @Param("dealer") String dealer,
        @Param("confirmTime") long confirmTime);

    /**
     * 只完成已确认(STATUS 1)且报修时间不晚于完成日期当天的记录, 返回更新条数
     */
    @Update({"<script>UPSERT INTO ADAS_DEVICE_REPAIR (ID, STATUS, FINISH_DATE)",
        "SELECT ID, CAST(3 AS TINYINT), CAST(#{finishDate} AS BIGINT) FROM ADAS_DEVICE_REPAIR",
        "WHERE STATUS = 1 AND REPAIR_TIME &lt; #{finishDate} + 86400 AND", IDS, "</script>"})
    int finish(@Param("ids") List<byte[]> ids, @Param("finishDate") long finishDate);
}
