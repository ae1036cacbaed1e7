// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.dataservice.utils.QueryUtil;

import lombok.Data;

/**
 * 有报警的日期(yyyyMMdd)及当天的报警数、已处理数
 */
@Data
public class AppAlarmAction {

    private String date;

    private Integer alarmNumber;

    private Integer handleNumber;

    /**
     * 当天第一条报警的时间(秒)
     */
    public void setDayTime(long dayTime) {
        this.date = QueryUtil.format(dayTime, QueryUtil.DATE_PATTERN);
    }
}
