// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.monitorScore;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 风险事件信息, 事件时间为 yyyyMMddHHmmss
 */
@Data
public class RiskEventInfoDTO {

    @JSONField(serialize = false)
    private byte[] eventIdHbase;

    @JSONField(serialize = false)
    private byte[] riskIdHbase;

    @JSONField(serialize = false)
    private byte[] vehicleIdHbase;

    @JSONField(serialize = false)
    private Long time;

    private String eventId;

    private String riskId;

    private String monitorId;

    private Integer eventCode;

    private String eventName;

    private String eventTime;

    private Integer riskLevel;

    private String riskType;
}
