// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 通过 809 转发到上级平台的报警: 转发时间(yyyyMMddHHmmss)与上级平台id
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ForwardingAlarmHandleInfoDTO extends AlarmHandleDTO {

    private String forwardTime;

    private String forwardPlatformId;

    public void setForwardSecond(Long second) {
        forwardTime = format(second);
    }

    public void setForwardPlatformIdHbase(byte[] platformId) {
        forwardPlatformId = UuidUtils.getUUIDStrFromBytes(platformId);
    }
}
