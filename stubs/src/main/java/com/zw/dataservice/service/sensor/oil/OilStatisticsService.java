// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.oil;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.location.OilMileDetailQueryParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OilStatisticsService extends SensorReportSupport {

    /** 按天统计油箱油量变化 */
    public List<JSONObject> listOilInfo(SingleMonitorTimeQueryParam param) {
        return perGroup(groupByDay(listRows(param)), (day, rows) -> oilStatistic(rows).fluentPut("day", day));
    }

    /** 分页列出有油量的位置点: 时间, 油量, GPS 里程, 速度 */
    public PageResultBean<SensorPositionalDO> pageOilInfo(OilMileDetailQueryParam param) {
        return new PageResultBean<>(sensorDao.pageOilData(param, UuidUtils.getBytesFromStr(param.getMonitorId()),
            QueryUtil.toSecond(param.getStartTime(), QueryUtil.TIME_PATTERN), QueryUtil.toSecond(param.getEndTime(),
            QueryUtil.TIME_PATTERN)));
    }
}
