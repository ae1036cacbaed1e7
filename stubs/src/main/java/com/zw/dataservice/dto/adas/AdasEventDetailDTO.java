// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * ADAS 风险事件明细(result 为处理结果)及所属风险的司机、风险等级; 事件时间为 yyyyMMddHHmmss
 */
@Data
public class AdasEventDetailDTO {

    private String eventId;

    private String riskId;

    private String monitorId;

    private Integer eventCode;

    private String eventTime;

    private String driverName;

    private Integer riskLevel;

    private Integer result;

    private String dealer;

    @JSONField(serialize = false)
    private byte[] eventIdHbase;

    @JSONField(serialize = false)
    private byte[] riskIdHbase;

    @JSONField(serialize = false)
    private byte[] monitorIdHbase;

    @JSONField(serialize = false)
    private Long eventSecond;
}
