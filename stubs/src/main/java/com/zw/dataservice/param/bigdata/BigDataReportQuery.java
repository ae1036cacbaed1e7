// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.bigdata;

import com.zw.dataservice.utils.QueryUtil;

import java.util.List;

import lombok.Data;

/**
 * 大数据报表查询: 监控对象id(逗号分隔)或单个监控对象id, 时间段(秒), 月份 yyyyMM, 小里程的上限(km), 城市(6 位行政区划代码)
 */
@Data
public class BigDataReportQuery {

    private String monitorIds;

    private String monitorId;

    private Long startTime;

    private Long endTime;

    private String month;

    private Double mile;

    private String cityCode;

    public List<byte[]> getHbaseMonitorIds() {
        return QueryUtil.toHbaseIds(monitorIds);
    }

    /**
     * month 的第一秒与最后一秒
     */
    public long[] monthRange() {
        int year = Integer.parseInt(month.substring(0, 4));
        int monthValue = Integer.parseInt(month.substring(4));
        return new long[] {QueryUtil.monthStart(year, monthValue), QueryUtil.monthEnd(year, monthValue)};
    }
}
