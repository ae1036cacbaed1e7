// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 报警消息: 报警发生时的位置与速度
 */
@Data
public class AlarmMessageInfo {

    private String monitorId;

    private String monitorName;

    private Integer alarmType;

    private Long alarmStartTime;

    private Double speed;

    private Double longitude;

    private Double latitude;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
