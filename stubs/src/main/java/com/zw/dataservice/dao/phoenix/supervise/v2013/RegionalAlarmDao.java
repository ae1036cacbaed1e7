// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.supervise.v2013;

import com.zw.dataservice.dto.supervise.v2013.shandong.ViolationRecordDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface RegionalAlarmDao {

    /**
     * 时间段(秒)内开始的报警, 按监控对象、开始时间排序; types 为空时不限类型
     */
    @Select({"<script>SELECT MONITOR_ID AS vehicleId, ALARM_START_TIME, ALARM_END_TIME, MONITOR_NAME, PLATE_COLOR, ALARM_TYPE,",
        "SPEED, LONGITUDE, LATITUDE, STATUS, DEALER, REMARK FROM ALARM_HANDLE WHERE ALARM_START_TIME BETWEEN #{start} AND #{end}",
        "AND MONITOR_ID IN <foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "<if test='types != null'>AND ALARM_TYPE IN",
        "<foreach collection='types' item='type' open='(' separator=',' close=')'>#{type}</foreach></if>",
        "ORDER BY MONITOR_ID, ALARM_START_TIME</script>"})
    List<ViolationRecordDTO> list(@Param("ids") List<byte[]> ids, @Param("start") long start, @Param("end") long end,
        @Param("types") List<Integer> types);
}
