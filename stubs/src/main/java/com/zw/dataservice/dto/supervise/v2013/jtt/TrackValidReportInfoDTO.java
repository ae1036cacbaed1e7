// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.jtt;

import com.zw.dataservice.domain.supervise.v2013.jtt.TrackValidReportInfo;

import java.util.List;

import lombok.Data;

/**
 * 轨迹有效性: 定位点数, 有效点数, 有效率(%), 无效的点
 */
@Data
public class TrackValidReportInfoDTO {

    private String monitorId;

    private String monitorName;

    private int total;

    private int validNumber;

    private double validRate;

    private List<TrackValidReportInfo> invalidPoints;
}
