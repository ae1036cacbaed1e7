// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 监控对象到过的城市(6 位行政区划代码): 首次到达、末次离开时间(秒), 到过的天数
 */
@Data
public class BigDataReportArrivedCity {

    private String monitorId;

    private String cityCode;

    private Long arriveTime;

    private Long leaveTime;

    private Integer days;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
