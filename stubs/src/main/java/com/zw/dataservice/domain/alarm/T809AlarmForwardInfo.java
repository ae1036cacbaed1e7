// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 向上级平台(809)转发的报警: ALARM_FORWARD_INFO 的一行, 时间为秒
 */
@Data
public class T809AlarmForwardInfo {

    private String monitorId;

    private String brand;

    private Integer plateColor;

    private Integer alarmType;

    private Long alarmTime;

    /**
     * 809 报警信息id
     */
    private Integer infoId;

    private Long forwardTime;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
