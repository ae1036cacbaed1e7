// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.bigdata;

import com.zw.dataservice.utils.QueryUtil;

import java.util.List;

import lombok.Data;

/**
 * 大数据报表查询: 监控对象id(逗号分隔), 时间段(秒), 月份 yyyyMM
 */
@Data
public class BigDataReportQuery {

    private String monitorIds;

    private Long startTime;

    private Long endTime;

    private String month;

    public List<byte[]> getHbaseMonitorIds() {
        return QueryUtil.toHbaseIds(monitorIds);
    }
}
