// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

/**
 * IO 量报警查询参数, 报警类型限于 IO 报警
 */
public class AlarmSearchIoParam extends AlarmSearchParam {
}
