// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.talkback;

import com.zw.dataservice.dto.talkback.AttendanceForm;
import com.zw.dataservice.param.talkback.AttendanceListParam;
import com.zw.dataservice.utils.BigDataQueryUtil;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 调度考勤: 按对讲对象的位置上报(POSITIONAL)统计每天(系统时区)的首次、末次上报
 */
public interface TalkbackAttendanceDao {

    @Select({"<script>", BigDataQueryUtil.BIND_ZONE_OFFSET,
        "<bind name='ids' value='@com.zw.dataservice.utils.QueryUtil@toHbaseIds(monitorIds)'/>",
        "SELECT VEHICLE_ID AS monitorIdHbase, MAX(MONITOR_NAME) AS monitorName, MIN(VTIME) AS firstTime,",
        "MAX(VTIME) AS lastTime, COUNT(*) AS positionNumber FROM POSITIONAL WHERE VEHICLE_ID IN",
        "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>",
        "AND VTIME BETWEEN #{queryStartTime} AND #{queryEndTime}",
        "GROUP BY VEHICLE_ID, FLOOR((VTIME + #{offset}) / 86400) ORDER BY VEHICLE_ID, firstTime</script>"})
    List<AttendanceForm> getList(AttendanceListParam param);
}
