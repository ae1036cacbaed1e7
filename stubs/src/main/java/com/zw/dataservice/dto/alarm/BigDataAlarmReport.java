// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 大数据报警月报: 监控对象一个月的报警数、已处理数、报警类型数、持续时长(秒)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BigDataAlarmReport extends AlarmReportDTO {

    /**
     * yyyyMM
     */
    private String month;

    private Integer alarmTypeNumber;
}
