// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.shanxi.tireddriveviolationstatisticreport;

import com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedviolationstatisticreport.OverSpeedViolationInfo;

/**
 * 疲劳驾驶违规统计: 报警次数、总时长(秒)、报警时最高速度
 */
public class TiredDriveViolationInfo extends OverSpeedViolationInfo {
}
