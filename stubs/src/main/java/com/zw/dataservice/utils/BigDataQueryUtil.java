// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import com.zw.dataservice.param.bigdata.BigDataReportQuery;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * 大数据报表查询的拆分与按天分组
 */
public class BigDataQueryUtil {

    /**
     * MyBatis 脚本中绑定 offset(系统时区相对 UTC 的秒), 供按天分组: FLOOR((时间 + offset) / 86400)
     */
    public static final String BIND_ZONE_OFFSET =
        "<bind name='offset' value='@com.zw.dataservice.utils.BigDataQueryUtil@zoneOffset()'/>";

    public static int zoneOffset() {
        return ZoneId.systemDefault().getRules().getOffset(Instant.now()).getTotalSeconds();
    }

    /**
     * 按自然月拆分时间段(秒), 每月一个查询, 首尾月截取到所给的开始、结束时间
     */
    public static List<BigDataReportQuery> getBigMonthDataReportQuery(String monitorIds, long startTime, long endTime) {
        List<BigDataReportQuery> queries = new ArrayList<>();
        YearMonth last = YearMonth.from(Instant.ofEpochSecond(endTime).atZone(ZoneId.systemDefault()));
        for (YearMonth month = YearMonth.from(Instant.ofEpochSecond(startTime).atZone(ZoneId.systemDefault()));
             !month.isAfter(last); month = month.plusMonths(1)) {
            BigDataReportQuery query = new BigDataReportQuery();
            query.setMonitorIds(monitorIds);
            query.setStartTime(Math.max(startTime, QueryUtil.monthStart(month.getYear(), month.getMonthValue())));
            query.setEndTime(Math.min(endTime, QueryUtil.monthEnd(month.getYear(), month.getMonthValue())));
            query.setMonth(String.format("%d%02d", month.getYear(), month.getMonthValue()));
            queries.add(query);
        }
        return queries;
    }
}
