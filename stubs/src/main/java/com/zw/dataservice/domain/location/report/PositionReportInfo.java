// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 由位置(POSITIONAL)统计的一个监控对象一段时间或一天(day 为 yyyyMMdd)的里程(km)、在线天数、行驶天数(有里程)、
 * 位置数、首末位置时间(秒)
 */
@Data
public class PositionReportInfo {

    private String monitorId;

    private String brand;

    private String day;

    private Double mile;

    private Integer onlineDays;

    private Integer activeDays;

    private Integer positionNumber;

    private Long firstTime;

    private Long lastTime;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }

    public void setDayTime(long dayTime) {
        this.day = QueryUtil.format(dayTime, QueryUtil.DATE_PATTERN);
    }
}
