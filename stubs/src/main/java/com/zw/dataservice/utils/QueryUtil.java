// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import com.zw.common.exception.param.RequestParamException;
import com.zw.db.hbase.util.UuidUtils;

import java.text.ParseException;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * 查询参数的公共转换: 时间字符串与秒, 月份起止, 逗号分隔的 id 与 HBase 的 16 字节 id, 两点距离
 */
public class QueryUtil {

    public static final String TIME_PATTERN = "yyyyMMddHHmmss";

    public static final String DATE_PATTERN = "yyyyMMdd";

    /**
     * 时间字符串转为秒(系统时区), 格式不符时抛 RequestParamException
     */
    public static long toSecond(String time, String pattern) {
        try {
            return DateUtils.parseDateStrictly(time, pattern).getTime() / 1000;
        } catch (ParseException | NullPointerException | IllegalArgumentException e) {
            throw new RequestParamException("时间格式错误:" + time);
        }
    }

    public static String format(long second, String pattern) {
        return DateFormatUtils.format(second * 1000, pattern);
    }

    /**
     * 月份第一天 00:00:00 的秒
     */
    public static long monthStart(Integer year, Integer month) {
        return firstDay(year, month).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * 月份最后一秒
     */
    public static long monthEnd(Integer year, Integer month) {
        return firstDay(year, month).plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1;
    }

    private static LocalDate firstDay(Integer year, Integer month) {
        try {
            return LocalDate.of(year, month, 1);
        } catch (DateTimeException | NullPointerException e) {
            throw new RequestParamException("年月错误:" + year + "-" + month);
        }
    }

    /**
     * 两点间球面距离(km)
     */
    public static double distanceKm(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double haversine = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
            + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(longitude2 - longitude1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(haversine));
    }

    /**
     * 逗号分隔的监控对象等 id 转为 16 字节 id; 为空或格式错误时抛 RequestParamException
     */
    public static List<byte[]> toHbaseIds(String ids) {
        try {
            return UuidUtils.getBytesListByStr(Arrays.asList(ids.split(",")));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new RequestParamException("id错误:" + ids);
        }
    }
}
