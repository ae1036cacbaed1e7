// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 报警及其处理信息, 时间为 yyyyMMddHHmmss
 */
@Data
public class AlarmHandleDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String orgId;

    private Integer alarmType;

    /**
     * 0 终端, 1 平台
     */
    private Integer alarmSource;

    private String alarmStartTime;

    private String alarmEndTime;

    private Double speed;

    private Double speedLimit;

    private Double longitude;

    private Double latitude;

    /**
     * 0 未处理, 1 已处理
     */
    private Integer status;

    private String handleType;

    private String dealer;

    private String handleTime;

    private String remark;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }

    public void setStartSecond(Long second) {
        alarmStartTime = format(second);
    }

    public void setEndSecond(Long second) {
        alarmEndTime = format(second);
    }

    public void setHandleSecond(Long second) {
        handleTime = format(second);
    }

    static String format(Long second) {
        return second == null ? null : QueryUtil.format(second, QueryUtil.TIME_PATTERN);
    }
}
