// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.jtt;

import lombok.Data;

/**
 * 在线率: 时间段天数, 有定位的天数, 在线率(%)
 */
@Data
public class MonitorOnlineInfoDTO {

    private String monitorId;

    private String monitorName;

    private Integer days;

    private Integer onlineDays;

    private Double onlineRate;
}
