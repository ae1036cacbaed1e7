// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.bigdata;

import com.zw.dataservice.utils.QueryUtil;

import lombok.Data;

/**
 * 一天(yyyyMMdd)所有监控对象的里程(km)合计与有位置的监控对象数
 */
@Data
public class BigDataReportPeriodMileData {

    private String day;

    private Double mile;

    private Integer monitorNumber;

    public void setDayTime(long dayTime) {
        this.day = QueryUtil.format(dayTime, QueryUtil.DATE_PATTERN);
    }
}
