// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import lombok.Data;

/**
 * 一个风险事件的处置: 写入 RISK_EVENT, 为空的字段不写
 */
@Data
public class HBaseRiskDeal {

    private String eventId;

    private Integer status;

    private String dealer;

    private Integer result;

    private String handleType;

    private String remark;

    /**
     * 处置时间(秒), 为空时取当前时间
     */
    private Long dealTime;
}
