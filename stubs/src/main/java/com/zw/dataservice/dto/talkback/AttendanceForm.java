// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.talkback;

import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 对讲对象一天的考勤: 首次、末次上报时间(秒), 在岗时长(秒), 上报次数
 */
@Data
public class AttendanceForm {

    private String monitorId;

    private String monitorName;

    private Long firstTime;

    private Long lastTime;

    private Integer positionNumber;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }

    /**
     * yyyyMMdd
     */
    public String getDate() {
        return QueryUtil.format(firstTime, QueryUtil.DATE_PATTERN);
    }

    public long getDuration() {
        return lastTime - firstTime;
    }
}
