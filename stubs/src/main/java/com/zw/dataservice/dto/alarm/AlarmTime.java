// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 监控对象的最近报警时间(秒)与报警数
 */
@Data
public class AlarmTime {

    private String monitorId;

    private Long alarmTime;

    private Integer alarmNumber;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
