// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import lombok.Data;

/**
 * App 报警查询: 监控对象id, 时间段(秒), 报警类型与处理状态(为空时不限)
 */
@Data
public class AppAlarmQuery {

    private List<String> monitorIds;

    private Long startTime;

    private Long endTime;

    private List<Integer> alarmTypes;

    private Integer status;

    public List<byte[]> getHbaseMonitorIds() {
        return UuidUtils.getBytesListByStr(monitorIds);
    }
}
