// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm.alarminforeport;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 超速统计: 次数、持续时长(秒)、最高与平均速度; 由位置计算时另有首次开始、末次结束时间(秒)与首次超速位置
 */
@Data
public class SpeedReport {

    private String monitorId;

    private String monitorName;

    private Integer alarmNumber;

    private Long duration;

    private Double maxSpeed;

    private Double averageSpeed;

    private Long startTime;

    private Long endTime;

    private Double longitude;

    private Double latitude;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
