// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 报警简要信息
 */
@Data
public class AlarmShortInfoDO {

    private String monitorId;

    private Integer alarmType;

    private Long alarmStartTime;

    private Long alarmEndTime;

    private Integer status;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
