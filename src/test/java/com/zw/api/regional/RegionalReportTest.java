/*
 * Checks the regional alarm and location-quality reports against one fixture. rows() writes two
 * monitors' tracks with PositionalReportTest's track() and adds three ALARM_HANDLE rows. at()
 * posts a URL and returns the reply data at a JSONPath as JSON text. JUnit builds a new instance
 * for each test, so org, a and b are fresh ids every time and the rows are written again before
 * each test.
 */
package com.zw.api.regional;

import static com.zw.api.positional.PositionalReportTest.DAY;
import static com.zw.api.positional.PositionalReportTest.T0;
import static com.zw.api.positional.PositionalReportTest.track;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.zw.api.ApiTestBase;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class RegionalReportTest extends ApiTestBase {

    @Autowired
    DataSource dataSource;

    String org = newId();

    String a = newId();

    String b = newId();

    /**
     * a: 03:00 行驶 3 点, 08:00 行驶 11 点, 09:00 断油 2 点; 超速与已处理的疲劳驾驶报警各一.
     * b: 08:00 行驶 5 点, 09:00 离线位移 17.6 km 后一个漂移点、一个无效点; 超速报警一
     */
    @BeforeEach
    void rows() throws Exception {
        // a's tracks: at 03:00 mileage goes from 0 to 1.2, and at 08:00 from 0 to 6.0, ending at
        // longitude 104.06. Two stopped points at that end follow with status bit 10 set.
        track(dataSource, a, org, T0 - 5 * 3600, 3, true, 103, 0, 0);
        track(dataSource, a, org, T0, 11, true, 104, 0, 0);
        track(dataSource, a, org, T0 + 3600, 2, false, 104.06, 6, 1 << 10);
        track(dataSource, b, org, T0, 5, true, 105, 0, 0);
        // b's mileage jumps from 2.4, after its five moving points, to 20; this is the 17.6 km
        // offline move.
        track(dataSource, b, org, T0 + 3600, 1, false, 105.2, 20, 0);
        track(dataSource, b, org, T0 + 3660, 1, false, 110, 3, 0);
        track(dataSource, b, org, T0 + 3720, 1, false, 0, 3, 0);
        try (Connection c = dataSource.getConnection()) {
            // Columns are monitor, alarm start, type, end, speed and handle status. a's type-2
            // alarm is the only row with status 1.
            String insert = "UPSERT INTO ALARM_HANDLE (MONITOR_ID, ALARM_START_TIME, ALARM_TYPE, ALARM_END_TIME, SPEED, STATUS) VALUES (X'";
            c.createStatement().execute(insert + a.replace("-", "") + "', " + (T0 + 60) + ", 1, " + (T0 + 180) + ", 95, 0)");
            c.createStatement().execute(insert + a.replace("-", "") + "', " + (T0 + 300) + ", 2, " + (T0 + 900) + ", 30, 1)");
            c.createStatement().execute(insert + b.replace("-", "") + "', " + (T0 + 120) + ", 1, " + (T0 + 180) + ", 120, 0)");
            c.commit();
        }
    }

    String at(String url, String path) throws Exception {
        return JSON.toJSONString(JSONPath.eval(call(post(url)), "$.data" + path));
    }

    @Test
    void shandongViolationsAndHandover() throws Exception {
        String ids = "?monitorIds=" + a + "," + b + DAY;
        // Without alarmTypes both of a's alarm types appear. With types 2,3 only the type-2 alarm
        // remains, lasting 900 - 300 = 600 s.
        assertEquals("[1,2]", at("/api/alarm/shandong/violation_record/report?monitorIds=" + a + DAY, ".alarmType"));
        assertEquals("[600]", at("/api/alarm/shandong/violation_record/report" + ids + "&alarmTypes=2,3", ".duration"));
        String shift = "?startTime=20250310070000&endTime=20250310100000&orgId=" + org;
        // Filtered projections return nested arrays. From 07:00 to 10:00 a has two alarms, one of
        // them unhandled, and 11 + 2 points; its 03:00 points fall outside.
        assertEquals("[[2],[1],[13]]", at("/api/alarm/shandong/work_handover/report" + shift,
            "[monitorId='" + a + "']['alarmNum','unhandledAlarmNum','pointNum']"));
        // The base report carries no alarm details; v1.1 lists them by start time, T0 + 60 and T0
        // + 300.
        assertEquals("[]", at("/api/alarm/shandong/work_handover/report" + shift, "[monitorId='" + a + "'].alarms"));
        assertEquals("[\"20250310080100\",\"20250310080500\"]", at("/api/alarm/shandong/work_handover/report/v1.1" + shift,
            "[monitorId='" + a + "'].alarms.startTime"));
    }

    @Test
    void shanxiAlarmReports() throws Exception {
        String ids = "?monitorIds=" + a + "," + b + DAY;
        assertEquals("2", at("/api/alarm/sx/over_speed_alarm/report" + ids, ".size()"));
        // speedType=100 keeps only b's alarm at 120.
        assertEquals("[120.0]", at("/api/alarm/sx/over_speed_alarm/report" + ids + "&speedType=100", ".speed"));
        // a's overspeed alarm runs from T0 + 60 to T0 + 180, 120 s, at a speed of 95.
        assertEquals("[1,120,95.0]", at("/api/alarm/sx/over_speed_violation/report?monitorIds=" + a + DAY,
            "[0]['alarmNum','duration','maxSpeed']"));
        assertEquals("[1]", at("/api/alarm/sx/tired_drive_alarm/report" + ids, ".status"));
        assertEquals("[600]", at("/api/alarm/sx/tired_drive_violation/report" + ids, ".duration"));
    }

    @Test
    void locationQualityBeforeDawnAndShift() throws Exception {
        String ids = "?monitorIds=" + a + "," + b + DAY;
        // b: 8 点中漂移 1、无效 1
        assertEquals("[8,1,1,75.0]", at("/api/alarm/sx/track_abnormal/report" + ids, "[1]['totalNum','invalidNum','driftNum','qualifiedRate']"));
        // All of a's 3 + 11 + 2 = 16 points qualify.
        assertEquals("[100.0,75.0]", at("/api/alarm/sx/location_qualified/report" + ids, ".qualifiedRate"));
        assertEquals("75.0", at("/api/positional/sichuan/report?startTime=20250310&endTime=20250310&monitorIds=" + a + "," + b,
            "[1].qualifiedRate"));
        // a has all 16 points on the first day and none on the next.
        assertEquals("[16,0]", at("/api/positional/sichuan/daily/report?startTime=20250310&endTime=20250311&monitorIds=" + a, ".totalNum"));
        assertEquals("[\"" + b + "\"]", at("/api/positional/sichuan/exception/report?startTime=20250310&endTime=20250310&monitorIds="
            + a + "," + b, ".monitorId"));
        // Only a's 03:00 track, at T0 - 5 h, falls before dawn.
        assertEquals("[\"20250310030000\"]", at("/api/alarm/sx/before_dawn/report" + ids, ".startTime"));
        // lastTime is a's final point, at T0 + 3660.
        assertEquals("[2,\"20250310090100\"]", at("/api/alarm/sx/shift_data/report" + ids, "[0]['alarmNum','lastTime']"));
    }

    @Test
    void sichuanTrackMileageAndOnline() throws Exception {
        String ids = "?monitorIds=" + a + DAY;
        assertEquals("[\"20250310090100\"]", at("/api/positional/sichuan/last/list?monitorIds=" + a, ".time"));
        String data = call(post("/api/positional/sichuan/break/list" + ids)).getString("data");
        // The break list arrives Base64-encoded and gzip-compressed, like the history list.
        assertEquals("[60]", JSON.toJSONString(JSONPath.eval(JSON.parse(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder()
            .decode(data))).readAllBytes()), "$.duration")));
        assertEquals("[17.6]", at("/api/positional/sichuan/offline_move/list?monitorIds=" + b + DAY, ".mile"));
        // a's mileage is 1.2 on the 03:00 track plus 6.0 on the 08:00 track, 7.2 in all; the
        // restart from 0 adds nothing.
        assertEquals("[7.2]", at("/api/positional/sichuan/monitor/mileage/statistic/list" + ids, ".gpsMile"));
        assertEquals("7.2", at("/api/positional/sichuan/monitor/month/mileage/detail/list?year=2025&month=3&monitorId=" + a,
            "[9].gpsMile"));
        // Online spans per track are 120 s, 600 s and 60 s; v1.1 sums them to 780.
        assertEquals("[120,600,60]", at("/api/positional/sichuan/monitor/online/detail/list" + ids, ".duration"));
        assertEquals("[780]", at("/api/positional/sichuan/monitor/online/detail/list/v1.1" + ids, ".onlineDuration"));
        String month = "&year=2025&month=3&pageIndex=2&pageSize=1";
        // One online day out of 31 is 3.23 percent.
        assertEquals("[3.23]", at("/api/positional/sichuan/org/month/monitor/online_rate/page?orgId=" + org + month, ".items.onlineRate"));
        assertEquals("[3.23]", at("/api/positional/sichuan/monitor/month/online_rate/page?monitorIds=" + a + "," + b + month,
            ".items.onlineRate"));
        // b's unbroken share is 2.4 km out of 2.4 + 17.6 = 20 km, which is 12.0.
        assertEquals("[12.0]", at("/api/positional/sichuan/track_unbroken_rate/org/month/page?year=2025&month=3&orgId=" + org,
            ".items[monitorId='" + b + "'].unbrokenRate"));
        String days = "/api/positional/sichuan/track_unbroken_rate/monitor/month/page?year=2025&month=3&pageIndex=1&pageSize=10"
            + "&monitorId=" + b;
        // 31 daily rows at 10 per page make 4 pages; index 9 is the day of T0.
        assertEquals("4", at(days, ".pageInfo.pages"));
        assertEquals("17.6", at(days, ".items[9].brokenMile"));
        assertEquals("[17.6]", at("/api/positional/sichuan/track_unbroken_rate/monitor/mile/detail/page?monitorId=" + b + DAY,
            ".items.mile"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        String ids = "?monitorIds=" + a + DAY;
        // Each URL has one bad parameter: an unparsable type list, a window one second longer than
        // a day, a speed type of 1001, empty monitor ids, a seven-digit date, or the same id 101
        // times. Each must be refused with code 20000.
        for (String url : new String[] {"/api/alarm/shandong/violation_record/report" + ids + "&alarmTypes=x",
            "/api/alarm/shandong/work_handover/report/v1.1?startTime=20250310000000&endTime=20250311000001&orgId=" + org,
            "/api/alarm/sx/over_speed_alarm/report" + ids + "&speedType=1001", "/api/alarm/sx/track_abnormal/report?monitorIds=" + DAY,
            "/api/positional/sichuan/report?startTime=2025031&endTime=20250310&monitorIds=" + a,
            "/api/positional/sichuan/monitor/month/online_rate/page?year=2025&month=3&monitorIds=" + a + ("," + a).repeat(100)}) {
            assertEquals(20000, call(post(url)).getIntValue("code"));
        }
    }
}
