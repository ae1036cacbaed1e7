// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.alarm;

import com.zw.db.hbase.util.UuidUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import lombok.Data;

/**
 * 报警统计的一行: 分组键(监控对象、企业、报警类型、日期 yyyyMMdd 中用到的几项), 报警数、车辆数、已处理数、持续时长(秒);
 * 超速统计另有最高车速、一类(超出限速不足 20%)/二类(20% 及以上)超速车辆数和持续时长分布
 */
@Data
public class AlarmNumBO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String orgId;

    private String orgName;

    private String parentId;

    private Integer alarmType;

    private String date;

    /**
     * 排名, 从 1 开始
     */
    private Long rank;

    private long alarmNum;

    private long monitorNum;

    private long handleNum;

    private long duration;

    private Double maxSpeed;

    private Long levelOneMonitorNum;

    private Long levelTwoMonitorNum;

    private Long underOneMinute;

    private Long oneToFiveMinutes;

    private Long fiveToTenMinutes;

    private Long overTenMinutes;

    public void setMonitorIdHbase(byte[] monitorId) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorId);
    }

    /**
     * 本地日期的纪元日
     */
    public void setDayIndex(long day) {
        date = LocalDate.ofEpochDay(day).format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
