// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.supervise.v2013.sichuan;

import com.zw.dataservice.domain.supervise.v2013.sichuan.VideoInspectionDetailDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface VideoInspectionDao {

    /**
     * 时间段(秒)内监控对象的巡检记录, status 为空时不限状态
     */
    @Select({"<script>",
        "SELECT MONITOR_ID AS monitorIdHbase, MONITOR_NAME AS monitorName, PLATE_COLOR AS signColor,",
        "MONITOR_TYPE AS objectType, GROUP_NAME AS groupName, CHANNEL_NUM AS channelNum, STATUS AS status,",
        "START_TIME AS time, FAIL_REASON AS failReasonStr FROM VIDEO_POLLING_DETAIL",
        "WHERE START_TIME BETWEEN #{startTime} AND #{endTime}",
        "<if test='status != null'>AND STATUS = #{status}</if>",
        "AND MONITOR_ID IN <foreach collection='monitorIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY START_TIME",
        "</script>"})
    List<VideoInspectionDetailDO> listDetail(@Param("monitorIds") List<byte[]> monitorIds, @Param("startTime") long startTime,
        @Param("endTime") long endTime, @Param("status") Integer status);
}
