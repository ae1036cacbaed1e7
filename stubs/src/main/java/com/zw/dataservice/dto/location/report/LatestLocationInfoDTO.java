// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.dto.location.PositionalDTO;

/**
 * 监控对象时间段内最后一个定位点
 */
public class LatestLocationInfoDTO extends PositionalDTO {
}
