// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.shandong;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * ALARM_HANDLE 的一条报警; 时间给出 yyyyMMddHHmmss, 持续时长(秒), status 1 为已处理
 */
@Data
public class ViolationRecordDTO {

    @JSONField(serialize = false)
    private byte[] vehicleId;

    @JSONField(serialize = false)
    private Long alarmStartTime;

    @JSONField(serialize = false)
    private Long alarmEndTime;

    private String monitorName;

    private Integer plateColor;

    private Integer alarmType;

    private Double speed;

    private Double longitude;

    private Double latitude;

    private Integer status;

    private String dealer;

    private String remark;

    public String getMonitorId() {
        return UuidUtils.getUUIDStrFromBytes(vehicleId);
    }

    public String getStartTime() {
        return QueryUtil.format(alarmStartTime, QueryUtil.TIME_PATTERN);
    }

    public String getEndTime() {
        return alarmEndTime == null ? null : QueryUtil.format(alarmEndTime, QueryUtil.TIME_PATTERN);
    }

    public long getDuration() {
        return alarmEndTime == null ? 0 : alarmEndTime - alarmStartTime;
    }
}
