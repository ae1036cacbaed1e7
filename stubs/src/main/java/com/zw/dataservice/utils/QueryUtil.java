// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import com.zw.common.exception.param.RequestParamException;
import com.zw.db.hbase.util.UuidUtils;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * 查询参数的公共转换: 时间字符串与秒, 月份起止, 逗号分隔的 id 与 HBase 的 16 字节 id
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
    public static long monthStart(int year, int month) {
        return LocalDate.of(year, month, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * 月份最后一秒
     */
    public static long monthEnd(int year, int month) {
        return LocalDate.of(year, month, 1).plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1;
    }

    /**
     * 逗号分隔的监控对象等 id 转为 16 字节 id
     */
    public static List<byte[]> toHbaseIds(String ids) {
        return UuidUtils.getBytesListByStr(Arrays.asList(ids.split(",")));
    }
}
