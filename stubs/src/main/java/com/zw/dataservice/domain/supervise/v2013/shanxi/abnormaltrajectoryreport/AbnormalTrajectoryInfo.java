// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.abnormaltrajectoryreport;

import com.zw.dataservice.dto.supervise.v2013.sichuan.LocationStatisticDTO;

/**
 * 轨迹异常: 无效点与漂移点
 */
public class AbnormalTrajectoryInfo extends LocationStatisticDTO {
}
