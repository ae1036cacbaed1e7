// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.location.history;

import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.BY_TIME;
import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.ONE;
import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.SELECT;

import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.dto.location.report.AccStatisticDetailDTO;
import com.zw.dataservice.param.base.PageParamBean;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 单点传感器信息与 ACC 报表的分页查询(page 由 DaoAop 分页)
 */
public interface PositionalDao {

    @Select(SELECT + " WHERE VEHICLE_ID = #{vehicleId} AND VTIME = #{vtime}")
    Positional getSensorInfo(byte[] vehicleId, Long vtime);

    /**
     * 时间段内有 ACC 状态的监控对象
     */
    @Select("<script>SELECT VEHICLE_ID AS vehicleIdHbase FROM POSITIONAL WHERE VEHICLE_ID IN"
        + " <foreach collection='vehicleIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>"
        + " AND VTIME BETWEEN #{startTime} AND #{endTime} AND ACC IS NOT NULL GROUP BY VEHICLE_ID ORDER BY VEHICLE_ID</script>")
    List<Positional> pageAccMonitor(List<byte[]> vehicleIds, long startTime, long endTime, PageParamBean page);

    @Select(ONE + " AND ACC IS NOT NULL" + BY_TIME)
    List<AccStatisticDetailDTO> pageAccDetail(byte[] vehicleId, long startTime, long endTime, PageParamBean page);
}
