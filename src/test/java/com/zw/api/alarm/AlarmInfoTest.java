/*
 * Exercises the general alarm endpoints against a shared set of seeded alarms and checks listing,
 * counting, handling, forwarding, omission reports, paging and refusal of bad input. Before each
 * test, two monitors and one organization get fresh ids and five alarms, plus one forward record
 * for monitor a's 09:00 alarm. The private helpers give every request the same two monitors and
 * the whole of November 2026 as the window, with extra name, value pairs appended after them.
 * Assertions compare joined day-hour/type/dealer strings, so a single check covers both the order
 * and the content of a result.
 */
package com.zw.api.alarm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

class AlarmInfoTest extends AlarmTestSupport {

    // a sorts before b, so alarms of one moment list a first
    private final String a = "0" + newId().substring(1);

    private final String b = "f" + newId().substring(1);

    /**
     * One organization holds every alarm seeded here, so the omission report tests can query it
     * alone.
     */
    private final String org = newId();

    /**
     * Platform that forwarded a's 09:00 alarm; the 809 endpoints read it back as
     * forwardPlatformId.
     */
    private final String platform = newId();

    /**
     * Seeds a's type 1 alarms at 08:00 (30 s) and 09:00 (400 s), its type 14001 alarm on Nov 5 (10
     * s), b's type 1 alarm at 08:00 (100 s) and b's type 2 alarm on Nov 10 at 22:00 (1800 s); only
     * a's two type 1 alarms set ALARM_SOURCE, to 0 and 1.
     */
    @BeforeEach
    void seed() throws Exception {
        alarm(a, org, 1, "20261103080000", 30, "ALARM_SOURCE", 0);
        alarm(a, org, 1, "20261103090000", 400, "ALARM_SOURCE", 1);
        // Uses the same epoch seconds that alarm() stores as ALARM_START_TIME, so the forward
        // record lines up with a's 09:00 alarm; forwarding comes 60 s later, which reads back as
        // 20261103090100.
        long start = QueryUtil.toSecond("20261103090000", QueryUtil.TIME_PATTERN);
        upsert("UPSERT INTO ALARM_FORWARD_INFO (PLAT_ID, MONITOR_ID, ALARM_TYPE, ALARM_TIME, FORWARD_TIME) VALUES (?, ?, 1, ?, ?)",
            UuidUtils.getBytesFromStr(platform), UuidUtils.getBytesFromStr(a), start, start + 60);
        alarm(a, org, 14001, "20261105120000", 10);
        alarm(b, org, 1, "20261103080000", 100);
        alarm(b, org, 2, "20261110220000", 1800);
    }

    private JSONArray list(String... params) throws Exception {
        return post("/api/alarm/list", concat(params)).getJSONArray("data");
    }

    /**
     * The defaults come first, so an extra pair with a new name adds a parameter; a repeated name
     * would be sent as a second value of the same parameter.
     */
    private String[] concat(String... params) {
        String[] all = {"monitorIds", a + "," + b, "startTime", "20261101000000", "endTime", "20261130235959"};
        return Stream.concat(Arrays.stream(all), Arrays.stream(params)).toArray(String[]::new);
    }

    /**
     * Sent as PUT with handleType and dealer appended after the caller's pairs, so every handled
     * alarm shows the given dealer in later lists.
     */
    private JSONObject handle(String url, String dealer, String... params) throws Exception {
        return send(HttpMethod.PUT, url, Stream.concat(Arrays.stream(params), Stream.of("handleType", "确认", "dealer", dealer))
            .toArray(String[]::new));
    }

    /**
     * day hour / type / dealer of each alarm
     */
    private static String keys(JSONArray alarms) {
        // substring(6, 10) of a yyyyMMddHHmmss start takes day and hour, e.g. 20261103080000 gives
        // 0308; an unhandled alarm has no dealer and prints as null.
        return alarms.toJavaList(JSONObject.class).stream().map(alarm -> alarm.getString("alarmStartTime").substring(6, 10) + "/"
            + alarm.get("alarmType") + "/" + alarm.get("dealer")).collect(Collectors.joining(","));
    }

    @Test
    void listsAlarmsByTypeIoAndStartTime() throws Exception {
        // The three type 1 alarms come back in start-time order, and the two 08:00 alarms come
        // back with a before b.
        JSONArray overSpeed = list("alarmTypes", "1");
        assertEquals("0308/1/null,0308/1/null,0309/1/null", keys(overSpeed));
        // Index 1 is b's 08:00 alarm: 08:00:00 plus 100 s ends at 08:01:40.
        assertEquals("20261103080140", overSpeed.getJSONObject(1).get("alarmEndTime"));
        assertEquals("0512/14001/null", keys(post("/api/alarm/io/list", concat()).getJSONArray("data")));
        // Both 08:00 alarms start before the given time of 08:50, and a's 09:00 alarm starts after
        // it; limitNum caps the answer at one alarm.
        assertEquals("0309/1/null", keys(post("/api/alarm/time/list", "monitorIds", a + "," + b, "time", "20261103085000", "alarmTypes",
            "1,2", "limitNum", "1").getJSONArray("data")));
        // Of the seeded alarms, only a's 09:00 one has ALARM_SOURCE 1, and it is the only item,
        // with a total of 1.
        JSONObject page = post("/api/alarm/platform/speed/list/page", concat("pageIndex", "1", "pageSize", "5")).getJSONObject("data");
        assertEquals("0309/1/null", keys(page.getJSONArray("items")));
        assertEquals(1, page.getJSONObject("pageInfo").getIntValue("total"));
    }

    @Test
    void countsAlarmsByTypeAndSavesTodayStatistic() throws Exception {
        JSONArray counts = post("/api/alarm/count/type", concat("alarmTypes", "1,2")).getJSONArray("data");
        // type 1: three alarms of two monitors lasting 30 + 400 + 100 s
        assertEquals("3/2/530,1/1/1800", counts.toJavaList(JSONObject.class).stream().map(count -> count.get("alarmNum") + "/"
            + count.get("monitorNum") + "/" + count.get("duration")).collect(Collectors.joining(",")));

        // An alarm started 5 s ago falls on today, and a has no other type 2 alarm, so after the
        // statistic call a's stored daily count for type 2 is 1.
        alarm(a, org, 2, QueryUtil.format(System.currentTimeMillis() / 1000 - 5, QueryUtil.TIME_PATTERN), 1);
        // 10000 is the code each successful call in these tests returns, as opposed to 20000 for
        // refused input.
        assertEquals(10000, post("/api/alarm/statistic/redis").getIntValue("code"));
        assertEquals(1L, new JdbcTemplate(dataSource).queryForObject("SELECT ALARM_NUM FROM ALARM_DAY_STATISTIC WHERE MONITOR_ID = ?"
            + " AND ALARM_TYPE = 2", Long.class, (Object) UuidUtils.getBytesFromStr(a)));
    }

    @Test
    void handlingMarksStoredAlarmsAndListsShowIt() throws Exception {
        // Handles only a's 08:00 type 1 alarm, which is identified by monitor, exact start and
        // type, and stores the remark with it.
        assertEquals(10000, handle("/api/alarm/status", "张三", "monitorId", a, "alarmStartTime", "20261103080000", "alarmType", "1",
            "remark", "已提醒").getIntValue("code"));
        // only unhandled alarms are taken by the batch handling
        assertEquals(10000, handle("/api/alarm/status/batch", "李四", concat("alarmTypes", "1")).getIntValue("code"));
        // primaryKeys is a JSON array of monitor, start and type triples; here it selects b's Nov
        // 10 type 2 alarm.
        assertEquals(10000, handle("/api/alarm/handle/batch", "王五", "primaryKeys", "[{\"monitorId\":\"" + b
            + "\",\"alarmStartTime\":\"20261110220000\",\"alarmType\":2}]").getIntValue("code"));

        JSONArray handled = list("status", "1");
        // The handled list is ordered by start time, and each alarm carries the dealer of the call
        // that took it.
        assertEquals("0308/1/张三,0308/1/李四,0309/1/李四,1022/2/王五", keys(handled));
        assertEquals("已提醒", handled.getJSONObject(0).getString("remark"));
        // Only the type 14001 alarm was never handled.
        assertEquals("0512/14001/null", keys(list("status", "0")));
    }

    @Test
    void forwardedAlarmsAndOmissionReports() throws Exception {
        JSONObject forwarded = post("/api/alarm/809/list", concat()).getJSONArray("data").getJSONObject(0);
        // The forward time is the alarm start plus the 60 s written in seed().
        assertEquals("20261103090100", forwarded.getString("forwardTime"));
        assertEquals(platform, forwarded.getString("forwardPlatformId"));

        String[] orgMonth = {"orgIds", org, "year", "2026", "month", "11"};
        assertEquals(4, post("/api/alarm/org/month/omission_report/statistic", orgMonth).getJSONArray("data").getJSONObject(0)
            .getIntValue("alarmNum"));
        JSONArray days = post("/api/alarm/org/month/day/omission_report/count", orgMonth).getJSONArray("data");
        // One entry per day of November, so index 2 is Nov 3 and index 3 is Nov 4.
        assertEquals("30/2/0", days.size() + "/" + days.getJSONObject(2).get("alarmNum") + "/" + days.getJSONObject(3).get("alarmNum"));
        assertEquals(4, post("/api/alarm/monitor/month/day/omission_report/detail", "orgId", org, "year", "2026", "month", "11")
            .getJSONArray("data").size());
    }

    @Test
    void v1ListsPageAndV1StatusHandlesAlarmsOfOneMoment() throws Exception {
        // A second alarm of a at 08:00, this one of type 2, so two of a's alarms share one moment.
        alarm(a, org, 2, "20261103080000", 5);
        // With types 1 and 2 there are five alarms; page 2 of size 2 skips a's two 08:00 alarms
        // and holds b's 08:00 alarm and a's 09:00 alarm.
        JSONObject page = post("/api/alarm/v1.1/list", concat("alarmTypes", "1,2", "pageIndex", "2", "pageSize", "2"))
            .getJSONObject("data");
        assertEquals("0308/1/null,0309/1/null", keys(page.getJSONArray("items")));
        assertEquals(5, page.getJSONObject("pageInfo").getIntValue("total"));
        // Without a type filter, the first item on the single-item page is b's Nov 10 alarm, the
        // latest start of all.
        assertEquals("1022/2/null", keys(post("/api/alarm/v1.2/list", concat("pageIndex", "1", "pageSize", "1"))
            .getJSONObject("data").getJSONArray("items")));

        // Names type 1 as the key type and type 2 in alarmTypes, and the list below shows both of
        // a's 08:00 alarms handled by 张三.
        assertEquals(10000, handle("/api/alarm/v1.2/status", "张三", "monitorId", a, "alarmStartTime", "20261103080000", "alarmType",
            "1", "alarmTypes", "2").getIntValue("code"));
        assertEquals(10000, handle("/api/alarm/v1.1/status", "李四", "monitorId", b, "alarmStartTime", "20261103080000", "alarmType",
            "1").getIntValue("code"));
        assertEquals("0308/1/张三,0308/2/张三,0308/1/李四", keys(post("/api/alarm/v1.1/list", concat("status", "1", "pageIndex", "1",
            "pageSize", "9")).getJSONObject("data").getJSONArray("items")));
        assertEquals(1, post("/api/alarm/v1.1/809/page", concat("platformId", platform)).getJSONObject("data").getJSONArray("items")
            .size());
    }

    @Test
    void jttReportGivesHandleRatePerMonitorAndType() throws Exception {
        // Handles one of a's two type 1 alarms, so a's row shows 2 alarms with a handle rate of 1
        // / 2 = 50.0.
        handle("/api/alarm/status", "张三", "monitorId", a, "alarmStartTime", "20261103090000", "alarmType", "1");
        JSONArray report = post("/api/alarm/jtt/report", "monitorIds", a + "," + b, "startTime", "20261101", "endTime", "20261130",
            "alarmTypes", "1").getJSONArray("data");
        assertEquals(2, report.getJSONObject(0).getIntValue("alarmNum"));
        assertEquals(50.0, report.getJSONObject(0).getDoubleValue("handleRate"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        // Refused in turn: blank monitorIds, a type of x, a page request without pageIndex and
        // pageSize, a start second that matches no alarm, a key without start time or type,
        // monitor id abc, and a JTT report given yyyyMMddHHmmss times where the call above used
        // yyyyMMdd dates.
        String[] refused = {
            post("/api/alarm/count/type", "monitorIds", " ", "startTime", "20261101000000", "endTime", "20261101000000",
                "alarmTypes", "1").getString("code"),
            post("/api/alarm/list", concat("alarmTypes", "1,x")).getString("code"),
            post("/api/alarm/platform/speed/list/page", concat()).getString("code"),
            handle("/api/alarm/status", "张三", "monitorId", a, "alarmStartTime", "20261103080001", "alarmType", "1").getString("code"),
            handle("/api/alarm/handle/batch", "张三", "primaryKeys", "[{\"monitorId\":\"x\"}]").getString("code"),
            handle("/api/alarm/v1.1/status", "张三", "monitorId", "abc", "alarmStartTime", "20261103080000", "alarmType", "1")
                .getString("code"),
            post("/api/alarm/jtt/report", concat("alarmTypes", "1")).getString("code")};
        // Joining the seven codes and comparing them to 20000 repeated seven times makes a failure
        // print every code at once.
        assertEquals("20000".repeat(refused.length), String.join("", refused));
    }
}
