// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * 月份起止(秒, 系统时区)
 */
public class PaasDateUtil {

    /**
     * time(秒)所在月第一天 00:00:00
     */
    public static long getMonthFistDayTime(long time) {
        return monthOf(time).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * time(秒)所在月最后一天 23:59:59
     */
    public static long getMonthLastDayTime(long time) {
        return monthOf(time).plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1;
    }

    private static LocalDate monthOf(long time) {
        return Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1);
    }
}
