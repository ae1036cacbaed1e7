// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

/**
 * 监控对象各报警类型的报警数与处理率(%)
 */
public class AlarmInfoReportBO extends AlarmNumBO {

    public double getHandleRate() {
        return getAlarmNum() == 0 ? 0 : Math.round(getHandleNum() * 10000.0 / getAlarmNum()) / 100.0;
    }
}
