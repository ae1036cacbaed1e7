// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.history.MileageStatisticInfo;

/**
 * 监控对象时间段内的里程统计
 */
public class MileageStatisticDTO extends MileageStatisticInfo {
}
