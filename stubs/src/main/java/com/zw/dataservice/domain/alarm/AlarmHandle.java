// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * ALARM_HANDLE 的一行: 报警及其处理信息, 时间为秒
 */
@Data
public class AlarmHandle {

    /**
     * 查询 AlarmHandle 的列
     */
    public static final String COLUMNS = "MONITOR_ID AS monitorIdHbase, MONITOR_NAME, PLATE_COLOR, ORG_ID, ALARM_TYPE, "
        + "ALARM_START_TIME, ALARM_END_TIME, ALARM_SOURCE, SPEED, LONGITUDE, LATITUDE, STATUS, HANDLE_TYPE, DEALER, "
        + "HANDLE_TIME, REMARK, FENCE_NAME";

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String orgId;

    private Integer alarmType;

    private Long alarmStartTime;

    private Long alarmEndTime;

    private Integer alarmSource;

    private Double speed;

    private Double longitude;

    private Double latitude;

    /**
     * 0 未处理, 1 已处理
     */
    private Integer status;

    private String handleType;

    private String dealer;

    private Long handleTime;

    private String remark;

    private String fenceName;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }
}
