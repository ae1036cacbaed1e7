// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * POSITIONAL 中的一个上报点: 监控对象(16字节id, 回复中为 vehicleId)与时间(秒)
 */
@Data
public class MonitorPoint {

    @JSONField(serialize = false)
    private byte[] vehicleIdHbase;

    private String monitorName;

    private Long vtime;

    public String getVehicleId() {
        return vehicleIdHbase == null ? null : UuidUtils.getUUIDStrFromBytes(vehicleIdHbase);
    }
}
