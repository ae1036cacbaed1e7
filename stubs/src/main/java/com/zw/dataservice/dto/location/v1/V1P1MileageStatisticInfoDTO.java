// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.v1;

import com.zw.dataservice.domain.location.history.MileageStatisticInfo;

/**
 * 监控对象月内每天的里程统计 v1.1
 */
public class V1P1MileageStatisticInfoDTO extends MileageStatisticInfo {
}
