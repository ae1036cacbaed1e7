// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.jtt;

import lombok.Data;

/**
 * 停车简报: 停车次数, 停车时长(秒)
 */
@Data
public class StopMileInfoDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private int stopNum;

    private long stopTime;
}
