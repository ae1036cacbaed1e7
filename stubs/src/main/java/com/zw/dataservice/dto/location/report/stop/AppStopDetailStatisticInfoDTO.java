// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report.stop;

import com.zw.dataservice.domain.location.report.ParkingInfo;

import java.util.List;

import lombok.Data;

/**
 * 监控对象的停车次数、停车总时长(秒), 明细时含每次停车
 */
@Data
public class AppStopDetailStatisticInfoDTO {

    private String monitorId;

    private String monitorName;

    private int stopNumber;

    private long stopDuration;

    private List<ParkingInfo> stops;
}
