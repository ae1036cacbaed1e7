// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import lombok.Data;

/**
 * 巡检明细
 */
@Data
public class VideoInspectionDetailBO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String monitorType;

    private String groupName;

    private Integer channelNum;

    /**
     * yyyyMMddHHmmss
     */
    private String startTime;

    private Integer status;

    private String failReason;
}
