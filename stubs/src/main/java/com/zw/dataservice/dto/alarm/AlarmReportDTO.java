// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 报警统计: 监控对象(按报警类型)的报警数、已处理数、报警持续时长(秒)
 */
@Data
public class AlarmReportDTO {

    private String monitorId;

    private String monitorName;

    private Integer alarmType;

    private Integer alarmNumber;

    private Integer handleNumber;

    private Long duration;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
