// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import lombok.Data;

/**
 * 转发给上级平台的 ADAS 报警所对应的风险、风险事件; 报警时间为秒
 */
@Data
public class RiskEventShortInfo {

    private String riskId;

    private String riskEventId;

    private Integer alarmType;

    private Long time;
}
