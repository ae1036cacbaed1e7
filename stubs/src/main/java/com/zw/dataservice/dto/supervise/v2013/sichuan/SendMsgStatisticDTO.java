// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import lombok.Data;

/**
 * 单个监控对象一天(yyyyMMdd)的下发统计: 下发次数, 成功次数, 失败次数, 成功率(%)
 */
@Data
public class SendMsgStatisticDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String day;

    private int total;

    private int successTotal;

    private int failTotal;

    private double successRate;
}
