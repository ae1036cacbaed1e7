// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.supervise.v2013.sichuan;

import com.zw.dataservice.domain.supervise.v2013.sichuan.SendMsgDetailDO;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface SendMsgDao {

    @Insert({"UPSERT INTO SEND_MSG_DETAIL (MONITOR_ID, SEND_TIME, MSG_ID, MSG_SN, MONITOR_NAME, PLATE_COLOR, SEND_STATUS,",
        "FAILURE_REASON, CONTENT) VALUES (#{monitorIdHbase}, #{time}, #{msgId}, #{msgSn}, #{monitorName}, #{plateColor},",
        "#{sendStatus}, #{failureReason}, #{content})"})
    void save(SendMsgDetailDO detail);

    @Select({"<script>",
        "SELECT MONITOR_ID AS monitorIdHbase, SEND_TIME AS time, MSG_ID, MSG_SN, MONITOR_NAME, PLATE_COLOR, SEND_STATUS,",
        "FAILURE_REASON, CONTENT FROM SEND_MSG_DETAIL WHERE SEND_TIME BETWEEN #{startTime} AND #{endTime}",
        "AND MONITOR_ID IN <foreach collection='monitorIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "ORDER BY MONITOR_ID, SEND_TIME",
        "</script>"})
    List<SendMsgDetailDO> listDetail(@Param("monitorIds") List<byte[]> monitorIds, @Param("startTime") long startTime,
        @Param("endTime") long endTime);
}
