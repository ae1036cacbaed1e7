// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;

/**
 * 809 上级平台连接: 统计时为在线时长(秒)与连接次数, 明细时为一次连接的起止时间
 */
@Data
public class T809ConnectionDTO {

    private String platformId;

    private String platformName;

    private String startTime;

    private String endTime;

    private long onlineDuration;

    private Integer connectNum;
}
