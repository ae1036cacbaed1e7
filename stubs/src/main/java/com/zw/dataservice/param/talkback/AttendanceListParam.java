// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.talkback;

import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

/**
 * 调度考勤查询: 对讲对象id(逗号分隔), 时间段 yyyyMMddHHmmss
 */
public class AttendanceListParam extends MonitorTimeQueryParam {
}
