/*
 * Exercises the positional report endpoints on tracks written straight into POSITIONAL. track()
 * writes one point per minute and returns where it stopped, so a test can chain moving and stopped
 * stretches without a jump in longitude or mileage. at() runs a request and reduces the reply's
 * data at a JSONPath to JSON text, which each assertion compares as a string. Every expected
 * number follows from the one-minute spacing: each moving step adds 0.6 km and 0.006 degrees of
 * longitude.
 */
package com.zw.api.positional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.zw.api.ApiTestBase;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class PositionalReportTest extends ApiTestBase {

    /**
     * Start of the first track, 08:00 of the day that DAY covers, in the seconds used for VTIME;
     * the offsets below are counted from it.
     */
    public static final long T0 = QueryUtil.toSecond("20250310080000", QueryUtil.TIME_PATTERN);

    /**
     * 2025-03-10 全天; 2025 年 3 月
     */
    public static final String DAY = "&startTime=20250310000000&endTime=20250310235959";

    /**
     * Query suffix for the month of T0, asking for the first page.
     */
    static final String MONTH = "&year=2025&month=3&pageIndex=1";

    static final String P = "/api/positional/";

    @Autowired
    protected DataSource dataSource;

    /**
     * 每分钟一点, 行驶时每分钟 0.6 km、经度加 0.006, 出区划, status 为状态位; 返回最后一点的 [经度, 里程]
     */
    public static double[] track(DataSource dataSource, String id, String org, long start, int points, boolean moving, double lng,
        double mile, int status) throws Exception {
        // step is 0 for a stopped track, so longitude, mileage and speed stay fixed. Moving gives
        // 36 km/h, which matches 0.6 km per minute.
        double step = moving ? 1 : 0;
        try (Connection c = dataSource.getConnection(); PreparedStatement s = c.prepareStatement("UPSERT INTO POSITIONAL (VEHICLE_ID,"
            + " VTIME, MONITOR_NAME, PLATE_COLOR, ORG_ID, LONGITUDE, LATITUDE, SPEED, GPS_MILE, AREA_CODE, OUT_AREA, STATUS, TEMPERATURE)"
            + " VALUES (?, ?, 'name', 2, ?, ?, 30.0, ?, ?, '510104', 1, ?, '25.5')")) {
            for (int i = 0; i < points; i++) {
                s.setBytes(1, UuidUtils.getBytesFromStr(id));
                s.setLong(2, start + i * 60);
                s.setString(3, org);
                s.setDouble(4, lng + i * step * 0.006);
                s.setDouble(5, step * 36);
                s.setDouble(6, mile + i * step * 0.6);
                s.setInt(7, status);
                s.executeUpdate();
            }
            c.commit();
        }
        // Values of the last point: 11 moving points from longitude 104 and mileage 0 end at
        // [104.06, 6.0].
        return new double[] {lng + (points - 1) * step * 0.006, mile + (points - 1) * step * 0.6};
    }

    /**
     * 回复 data 中 path 处的值(JSON 文本)
     */
    protected String at(MockHttpServletRequestBuilder request, String path) throws Exception {
        // Strings come back quoted, absent values as "null", and projections such as ".time" as
        // arrays.
        return JSON.toJSONString(JSONPath.eval(call(request), "$.data" + path));
    }

    @Test
    void historyIsCompressedAndHasSensorColumns() throws Exception {
        String id = newId();
        track(dataSource, id, "o", T0, 3, true, 104, 0, 0);
        String data = call(get(P + "history/list?startTime=20250310080000&endTime=20250310080100&monitorId=" + id)).getString("data");
        // The history reply is Base64 of gzip-compressed JSON, so it is decoded and inflated
        // before it is read.
        String points = new String(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data))).readAllBytes());
        // The points lie at T0, T0 + 60 and T0 + 120, and an end time of T0 + 60 takes only the
        // first two.
        assertEquals("[\"20250310080000\",\"20250310080100\"]", JSON.toJSONString(JSONPath.eval(JSON.parse(points), "$.time")));
        assertEquals("null", at(post(P + "v1.1/history/list?monitorId=" + id + DAY), "[0].temperature"));
        assertEquals("\"25.5\"", at(post(P + "v1.1/history/list/sensor/basic?monitorId=" + id + DAY), "[0].temperature"));
        // A window starting at T0 + 100 holds only the third point, returned as time, longitude
        // and the fixed latitude.
        assertEquals("[\"20250310080200\",104.012,30.0]", at(post(P + "monitor/coordinate?startTime=20250310080140"
            + "&endTime=20250310080500&monitorId=" + id), "[0]"));
        assertEquals("[\"20250310080200\"]", at(post(P + "last/list?monitorIds=" + id + "," + newId() + DAY), ".time"));
    }

    @Test
    void travelStopAndContinuity() throws Exception {
        String id = newId();
        // Eleven moving points from T0 to T0 + 600 end at mileage 6.0. Five stopped points follow
        // from T0 + 660 to T0 + 900, then eleven moving points from T0 + 960 to T0 + 1560 reach
        // 12.0.
        double[] end = track(dataSource, id, "o", T0, 11, true, 104, 0, 0);
        track(dataSource, id, "o", T0 + 660, 5, false, end[0], end[1], 0);
        track(dataSource, id, "o", T0 + 960, 11, true, end[0], end[1], 0);
        String ids = "?monitorIds=" + id + DAY;
        // Two moving stretches of 600 s and 6.0 km each give 1200 s and 12.0 km.
        assertEquals("[2,1200,12.0]", at(post(P + "travel/report" + ids), "[0]['travelNum','travelTime','travelMile']"));
        // The stop lasts from T0 + 660 to T0 + 900, which is 240 s.
        assertEquals("[1,240]", at(post(P + "stop/report" + ids), "[0]['stopNum','stopTime']"));
        assertEquals("[\"20250310081100\"]", at(get(P + "travel/list?type=1&monitorId=" + id + DAY), ".startTime"));
        // 停车 4 分钟不足 20 分钟, 两段行驶连成 26 分钟的连续驾驶
        assertEquals("[1560]", at(get(P + "continuity/report" + ids + "&continuousTime=26"), ".duration"));
        // 1560 s is exactly 26 minutes, so a 26-minute threshold keeps the stretch and a 27-minute
        // one drops it.
        assertEquals("[]", at(get(P + "continuity/report" + ids + "&continuousTime=27"), ""));
        // 间隔超过 5 分钟时连续定位断开
        track(dataSource, id, "o", T0 + 1900, 1, false, 104, 0, 0);
        // The lone point at T0 + 1900 comes 340 s after T0 + 1560, so it forms its own stretch of
        // duration 0.
        assertEquals("[1560,0]", at(post(P + "continuity/report/v1.1" + ids), ".duration"));
    }

    @Test
    void mileageByPeriodDayAndMonth() throws Exception {
        String id = newId();
        // On the day of T0 mileage runs from 100 to 106; the next day, 24 x 3600 later, it
        // continues from 106 to 109.
        double[] end = track(dataSource, id, "o", T0, 11, true, 104, 100, 0);
        track(dataSource, id, "o", T0 + 24 * 3600, 6, true, end[0], end[1], 0);
        String period = "?startTime=20250310&endTime=20250311&monitorIds=" + id;
        // The period total is 6.0 + 3.0; the dates here are day strings without a time.
        assertEquals("[9.0]", at(post(P + "mileage/report" + period), ".gpsMile"));
        assertEquals("[6.0,3.0]", at(post(P + "mileage/daily/report" + period), ".gpsMile"));
        // One row per day of the month. Index 9 is the day of T0, whose online span from T0 to T0
        // + 600 is 600 s.
        assertEquals("31", at(post(P + "month/mile/list?monitorId=" + id + MONTH), ".size()"));
        assertEquals("600", at(post(P + "monitor/date/online/detail?monitorId=" + id + MONTH), "[9].onlineDuration"));
        assertEquals("[3.0]", at(post(P + "date/mile/list?date=20250311&monitorIds=" + id), ".gpsMile"));
        assertEquals("\"20250311\"", at(get(P + "mileage_stats/list?month=202503&startTime=20250311000000&endTime=20250401000000"
            + "&monitorId=" + id), "[0].day"));
        assertEquals("6.0", at(get(P + "mileage_stats/list/v1.1?month=202503&monitorId=" + id), "[9].gpsMile"));
    }

    @Test
    void offlineMovesAreListedAndHandled() throws Exception {
        String moved = newId();
        String still = newId();
        track(dataSource, moved, "o", T0, 1, false, 104, 0, 0);
        track(dataSource, moved, "o", T0 + 3600, 1, false, 104.1, 10, 0);
        track(dataSource, still, "o", T0, 1, false, 104, 0, 0);
        track(dataSource, still, "o", T0 + 3600, 1, false, 104.005, 0, 0);
        String list = P + "date/offline_move/list?date=20250310&monitorIds=" + moved + "," + still;
        // moved reappears an hour later with 10 km more mileage, which gives the first row:
        // unhandled, 10.0 km, 3600 s.
        assertEquals("[0,10.0,3600]", at(post(list), "[0]['handleStatus','mile','duration']"));
        call(put(P + "handle/offline_move?startTime=20250310080000&remark=拖车&dealer=张三&monitorId=" + moved));
        assertEquals("[1,\"拖车\",\"张三\"]", at(post(list + "&n=2"), "[0]['handleStatus','remark','dealer']"));
        // The batch call takes comma-separated startTimes and monitorIds, and its remark replaces
        // the earlier one.
        call(put(P + "handle/offline_move/batch?startTimes=20250310080000&remark=批量&dealer=李四&monitorIds=" + moved));
        assertEquals("[\"批量\"]", at(post(list + "&n=3"), ".remark"));
        // 23:50 离线, 次日 06:00 在别处上线: 列在离线开始的那天
        String night = newId();
        // Offline from T0 + 57000 to T0 + 79200 is 22200 s, and mileage from 60 to 80 gives 20.0
        // km.
        track(dataSource, night, "o", T0 + 15 * 3600 + 3000, 1, false, 104, 60, 0);
        track(dataSource, night, "o", T0 + 22 * 3600, 1, false, 104.2, 80, 0);
        assertEquals("[20.0,22200]", at(post(P + "date/offline_move/list?date=20250310&monitorIds=" + night), "[0]['mile','duration']"));
    }

    @Test
    void compositeAndOnlineStatisticsByOrgAndMonitor() throws Exception {
        String org = newId();
        String first = newId();
        String second = newId();
        // first drives 6.0 km on the day of T0 only; second drives 3.0 km on that day and 3.0 km
        // on the next.
        track(dataSource, first, org, T0, 11, true, 104, 0, 0);
        double[] end = track(dataSource, second, org, T0, 6, true, 104, 0, 0);
        track(dataSource, second, org, T0 + 24 * 3600, 6, true, end[0], end[1], 0);
        String orgMonth = "?orgId=" + org + MONTH;
        // 第 2 页(每页 1 条)仍有一条
        assertEquals("1", at(post(P + "org/month/composite/statistic/page?year=2025&month=3&pageIndex=2&pageSize=1&orgId=" + org),
            ".items.size()"));
        // Index 10 is the day after T0. Only second of the two monitors is online that day, so the
        // rate is 50.0 and the mileage 3.0.
        assertEquals("[2,1,50.0,3.0]", at(post(P + "org/month/day/composite/statistic/detail" + orgMonth),
            "[10]['monitorNum','onlineNum','onlineRate','gpsMile']"));
        // The org average on the day of T0 is (6.0 + 3.0) / 2 = 4.5.
        assertEquals("4.5", at(post(P + "org/month/day/composite/statistic/detail/avg?orgIds=" + org + MONTH), "[9].gpsMile"));
        assertEquals("[6]", at(post(P + "org/monitor/composite/statistic/detail/page" + orgMonth + "&day=11"), ".items.pointNum"));
        assertEquals("[2]", at(post(P + "monitor/month/online/duration/page?monitorIds=" + first + "," + second + MONTH),
            ".items[monitorId='" + second + "'].onlineDays"));
        // 没有定位的监控对象也有一行, 按给出的顺序分页
        String page = P + "monitor/month/online/duration/page?year=2025&month=3&pageIndex=2&pageSize=2&monitorIds=" + first + ","
            + second + "," + newId();
        // Page 2 of size 2 holds only the third, unseeded id, with 0 online days, while the total
        // still counts all three.
        assertEquals("[0]", at(post(page), ".items.onlineDays"));
        assertEquals("3", at(post(page), ".pageInfo.total"));
        // Each of second's two days spans five one-minute steps, 300 s.
        assertEquals("[300,300]", at(post(P + "monitor/online/statistic?monitorId=" + second + MONTH), ".duration"));
    }

    @Test
    void platformConnectionsArePagedAndClipped() throws Exception {
        String id = newId();
        try (Connection c = dataSource.getConnection()) {
            String insert = "UPSERT INTO T809_CONNECTION VALUES (X'" + id.replace("-", "") + "', ";
            c.createStatement().execute(insert + T0 + ", " + (T0 + 3600) + ", 'p')");
            c.createStatement().execute(insert + (T0 + 15 * 3600) + ", null, 'p')");
            c.commit();
        }
        assertEquals("[2]", at(post(P + "t809/month/connection/statistic/page?platformIds=" + id + MONTH), ".items.connectNum"));
        // Page 2 of size 1 is the open connection from T0 + 15 h. It is clipped at the last second
        // of the day, giving 3599 s.
        assertEquals("[3599]", at(post(P + "t809/month/date/connection/detail/page?date=20250310&pageIndex=2&pageSize=1"
            + "&platformId=" + id), ".items.onlineDuration"));
    }

    @Test
    void passPointsOutAreaStatusAndTimeArea() throws Exception {
        String org = newId();
        String id = newId();
        String stopped = newId();
        track(dataSource, id, org, T0, 11, true, 104, 0, 0);
        track(dataSource, stopped, org, T0, 3, false, 105, 0, 0);
        // A 1000 m circle around longitude 104.03 at latitude 30 spans about 0.0104 degrees of
        // longitude. Of id's points, only 104.024, 104.030 and 104.036 lie inside, from T0 + 240
        // to T0 + 360, which is 120 s.
        String point = "&longitude=104.03&latitude=30&radius=1000&pageIndex=1&pageSize=5" + DAY;
        assertEquals("[120]", at(post(P + "monitor/pass/point/statistic/page?monitorIds=" + id + "," + stopped + point), ".items.duration"));
        assertEquals("[1]", at(post(P + "org/pass/point/statistic/page?orgIds=" + org + point), ".items.monitorNum"));
        assertEquals("[\"20250310080400\"]", at(post(P + "monitor/pass/point/detail/page?monitorId=" + id + point), ".items.startTime"));
        // OUT_AREA is 1 on every row. Totals are hours to two places: 600 s gives 0.17 and 120 s
        // gives 0.03.
        assertEquals("[0.17,0.03]", at(post(P + "out_province/total_time/report?endTime=20250310&totalTime=0&monitorIds=" + id + ","
            + stopped), ".totalTime"));
        assertEquals("[3,1,1,[\"" + stopped + "\"]]", at(get(P + "status/monitor/list/v1.1?monitorIds=" + id + "," + stopped + ","
            + newId() + DAY), "['total','offlineNum','travelNum','stopIds']"));
        // Between longitudes 104.01 and 104.02, id's first point is the one at 104.012, at T0 +
        // 120.
        assertEquals("[\"20250310080200\"]", at(post(P + "time_area/list?minLongitude=104.01&maxLongitude=104.02&minLatitude=29"
            + "&maxLatitude=31&monitorIds=" + id + DAY), "['" + id + "'].startTime"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        String id = newId();
        // Each request carries one malformed, out-of-range or inconsistent parameter, and each
        // must be refused with code 20000.
        for (MockHttpServletRequestBuilder request : new MockHttpServletRequestBuilder[] {
            post(P + "out_province/total_time/report?endTime=2025031&totalTime=1&monitorIds=" + id),
            get(P + "continuity/report?monitorIds=&continuousTime=1" + DAY),
            post(P + "date/mile/list?date=29990101&monitorIds=" + id),
            put(P + "handle/offline_move/batch?remark=r&dealer=d&startTimes=20250310080000,20250310090000&monitorIds=" + id),
            post(P + "org/monitor/composite/statistic/detail/page?orgId=o&year=2025&month=2&day=29"),
            get(P + "mileage_stats/list/v1.1?month=2025-03&monitorId=" + id)}) {
            assertEquals(20000, call(request).getIntValue("code"));
        }
    }
}
