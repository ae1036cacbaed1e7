/*
 * Checks the Sichuan alarm statistics endpoints: over speed, continuous speed, fatigue, unusual
 * move, device failure, course deviation and the besides-time list. Before each test, a
 * three-organization tree (a parent and two children) is written into ORGANIZATION, and then
 * alarms of two monitors under the children are written, plus one speeding alarm of an unnamed
 * monitor placed directly under the parent. Speeding rows also carry SPEED and SPEED_LIMIT, and
 * the other rows carry only type and duration. Results are compared as comma-joined columns, so
 * each assertion checks the row order as well as the values.
 */
package com.zw.api.alarm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class SichuanAlarmTest extends AlarmTestSupport {

    /**
     * Prefix for every Sichuan path; get() adds it itself, while the POST calls add it by hand.
     */
    private static final String URL = "/api/alarm/sichuan/";

    // parent sorts before its children, monitor a before b
    private final String parent = newId();

    /**
     * Each child id extends the parent's id with a suffix.
     */
    private final String child1 = parent + "-1";

    private final String child2 = parent + "-2";

    private final String a = "0" + newId().substring(1);

    private final String b = "8" + newId().substring(1);

    /**
     * Comma-separated monitor list sent as monitorIds.
     */
    private final String monitors = a + "," + b;

    /**
     * Type 1 rows give speeds of 66 and 90 for a (30 s and 400 s), 70 for b (100 s) and 100 for
     * the parent's own monitor (700 s), all under a limit of 60; the other types are one row each
     * for 2, 28, 4 and 11, and three rows for 23, two of them b's on Nov 5.
     */
    @BeforeEach
    void seed() throws Exception {
        org(parent, null);
        org(child1, parent);
        org(child2, parent);
        alarm(a, child1, 1, "20261103080000", 30, "SPEED", 66.0, "SPEED_LIMIT", 60.0);
        alarm(a, child1, 1, "20261103090000", 400, "SPEED", 90.0, "SPEED_LIMIT", 60.0);
        alarm(b, child2, 1, "20261103080000", 100, "SPEED", 70.0, "SPEED_LIMIT", 60.0);
        alarm(newId(), parent, 1, "20261120080000", 700, "SPEED", 100.0, "SPEED_LIMIT", 60.0);
        alarm(a, child1, 2, "20261104100000", 3600);
        alarm(b, child2, 2, "20261110220000", 1800);
        alarm(b, child2, 28, "20261111030000", 200);
        alarm(a, child1, 23, "20261105110000", 120);
        alarm(b, child2, 23, "20261105090000", 60);
        alarm(b, child2, 23, "20261105100000", 60);
        alarm(a, child1, 4, "20261106130000", 600);
        alarm(b, child2, 11, "20261106080000", 60);
    }

    private void org(String orgId, String parentId) throws Exception {
        // Names are 企业 plus the first four characters of the id; the parent row has a null
        // PARENT_ID.
        upsert("UPSERT INTO ORGANIZATION (ORG_ID, ORG_NAME, PARENT_ID) VALUES (?, ?, ?)", orgId, "企业" + orgId.substring(0, 4), parentId);
    }

    private JSONObject get(String path, String... params) throws Exception {
        return send(HttpMethod.GET, URL + path, params);
    }

    /**
     * Reads one field from every row in order and joins them with commas; a missing field joins as
     * null.
     */
    private static String column(JSONArray rows, String name) {
        return rows.stream().map(row -> ((JSONObject) row).getString(name)).collect(Collectors.joining(","));
    }

    @Test
    void overSpeedByOrganisation() throws Exception {
        JSONObject page = get("over_speed/org/child/list", "orgId", parent, "year", "2026", "month", "11", "pageIndex", "1",
            "pageSize", "2").getJSONObject("data");
        // The page lists the parent first and then its children, three rows in total, cut to two
        // by pageSize 2.
        JSONArray orgs = page.getJSONArray("items");
        assertEquals(parent + "," + child1, column(orgs, "orgId"));
        assertEquals(3, page.getJSONObject("pageInfo").getIntValue("total"));
        // a at 66 and 90 km/h under a 60 km/h limit: one level-one and one level-two speeding vehicle
        assertEquals("1,2", column(orgs, "alarmNum"));
        assertEquals("0,1", column(orgs, "levelOneMonitorNum"));
        assertEquals("1,1", column(orgs, "levelTwoMonitorNum"));

        JSONArray withParent = get("over_speed/org/statistic/detail", "orgId", child1, "startTime", "20261101", "endTime", "20261130")
            .getJSONArray("data");
        // The child is listed first, followed by its parent.
        assertEquals(child1 + "," + parent, column(withParent, "orgId"));
        JSONArray rank = post(URL + "over_speed/org/list", "orgId", parent, "year", "2026", "month", "11").getJSONObject("data")
            .getJSONArray("items");
        assertEquals(child1 + "," + child2, column(rank, "orgId"));
        // child1, with a's two speeding alarms, ranks above child2, which has one.
        assertEquals("1,2", column(rank, "rank"));
        JSONObject monitor = get("over_speed/org/monitor/list", "orgId", child1, "year", "2026", "month", "11").getJSONObject("data")
            .getJSONArray("items").getJSONObject(0);
        assertEquals(a, monitor.getString("monitorId"));
        // The larger of a's two speeds, 66 and 90.
        assertEquals(90.0, monitor.getDoubleValue("maxSpeed"));
    }

    @Test
    void overSpeedByMonitor() throws Exception {
        String[] month = {"monitorIds", monitors, "year", "2026", "month", "11"};
        assertEquals("2,1", column(post(URL + "over_speed/monitor/list", month).getJSONObject("data").getJSONArray("items"), "alarmNum"));
        // Page 2 of size 1 holds the second-ranked monitor, b with one alarm.
        JSONArray second = post(URL + "over_speed/monitor/rank/list", "monitorIds", monitors, "year", "2026", "month", "11",
            "pageIndex", "2", "pageSize", "1").getJSONObject("data").getJSONArray("items");
        assertEquals(b + "/2", second.getJSONObject(0).getString("monitorId") + "/" + second.getJSONObject(0).getString("rank"));
        JSONArray days = get("over_speed/monitor/statistic/detail", "monitorId", a, "startTime", "20261102", "endTime", "20261104")
            .getJSONArray("data");
        // Every day of the range is listed, including days without alarms.
        assertEquals("20261102,20261103,20261104", column(days, "date"));
        assertEquals("0,2,0", column(days, "alarmNum"));
        JSONObject detail = post(URL + "over_speed/monitor/detail/list", "monitorId", a, "startTime", "20261103000000", "endTime",
            "20261103235959", "pageIndex", "2", "pageSize", "1").getJSONObject("data");
        // Page 2 of size 1 is a's later alarm of Nov 3; the 08:00 one fills page 1.
        assertEquals("20261103090000", detail.getJSONArray("items").getJSONObject(0).getString("alarmStartTime"));
        assertEquals(2, detail.getJSONObject("pageInfo").getIntValue("total"));
    }

    @Test
    void continuousSpeedDurationsAreDistributed() throws Exception {
        JSONArray orgs = post(URL + "continuous/speed/org/statistic/list", "orgId", parent, "startTime", "20261101000000", "endTime",
            "20261130235959").getJSONArray("data");
        // Rows come as parent, child1, child2: child1's 30 s alarm is under one minute, child2's
        // 100 s is one to five minutes, child1's 400 s is five to ten, and the parent's 700 s is
        // over ten minutes.
        assertEquals("0,1,0", column(orgs, "underOneMinute"));
        assertEquals("0,0,1", column(orgs, "oneToFiveMinutes"));
        assertEquals("0,1,0", column(orgs, "fiveToTenMinutes"));
        assertEquals("1,0,0", column(orgs, "overTenMinutes"));
        assertEquals("1", column(post(URL + "continuous/speed/monitor/statistic/list", "monitorIds", b, "startTime", "20261101000000",
            "endTime", "20261130235959").getJSONArray("data"), "oneToFiveMinutes"));
    }

    @Test
    void fatigueDrivingStatistics() throws Exception {
        String[] orgMonth = {"orgId", parent, "year", "2026", "month", "11"};
        // Type 2 alarms: one for a under child1 and one for b under child2, none for the parent.
        assertEquals("0,1,1", column(get("fatigued/org/child/list", orgMonth).getJSONObject("data").getJSONArray("items"), "alarmNum"));
        // The child's row comes first, then the parent's; b's Nov 10 alarm counts only for child2.
        assertEquals("1,0", column(get("fatigued/org/statistic/detail", "orgId", child2, "startTime", "20261110", "endTime",
            "20261110").getJSONArray("data"), "alarmNum"));
        // Durations are the seeded 3600 s of a under child1 and 1800 s of b under child2.
        assertEquals("3600,1800", column(post(URL + "fatigued/org/list", orgMonth).getJSONObject("data").getJSONArray("items"),
            "duration"));
        assertEquals(b, column(get("fatigued/org/monitor/list", "orgId", child2, "year", "2026", "month", "11").getJSONObject("data")
            .getJSONArray("items"), "monitorId"));
        assertEquals("1,2", column(post(URL + "fatigued/monitor/list", "monitorIds", monitors, "year", "2026", "month", "11")
            .getJSONObject("data").getJSONArray("items"), "rank"));
        assertEquals("1,0", column(get("fatigued/monitor/statistic/detail", "monitorId", b, "startTime", "20261110", "endTime",
            "20261111").getJSONArray("data"), "alarmNum"));
        // 22:00:00 plus 1800 s ends at 22:30:00.
        assertEquals("20261110223000", column(post(URL + "fatigued/monitor/detail/list", "monitorId", b, "startTime", "20261101000000",
            "endTime", "20261130235959").getJSONObject("data").getJSONArray("items"), "alarmEndTime"));
    }

    @Test
    void unusualMoveAndDeviceFailureStatistics() throws Exception {
        // time holds two name, value pairs that the calls below pass on one by one.
        String[] time = {"startTime", "20261101000000", "endTime", "20261130235959"};
        // Only child2, the third row, has a monitor with a type 28 alarm.
        assertEquals("0,0,1", column(post(URL + "unusual/move/org/statistic/list", "orgId", parent, time[0], time[1], time[2], time[3])
            .getJSONArray("data"), "monitorNum"));
        assertEquals("200", column(post(URL + "unusual/move/monitor/statistic/list", "monitorIds", monitors, time[0], time[1], time[2],
            time[3]).getJSONArray("data"), "duration"));
        // One row per alarm type: a's type 4, then b's type 11.
        assertEquals("4,11", column(post(URL + "monitor/device_failure/list", "monitorIds", monitors, "startTime", "20261101",
            "endTime", "20261130").getJSONArray("data"), "alarmType"));
    }

    @Test
    void courseDeviationStatistics() throws Exception {
        String[] month = {"year", "2026", "month", "11"};
        // Type 23 counts of parent, child1 and child2: none, a's one alarm, and b's two alarms.
        assertEquals("0,1,2", column(post(URL + "org/child/month/course_deviation/statistic/page", "orgId", parent, month[0], month[1],
            month[2], month[3]).getJSONObject("data").getJSONArray("items"), "alarmNum"));
        JSONArray days = post(URL + "org/month/course_deviation/detail/list", "orgIds", child1 + "," + child2, month[0], month[1],
            month[2], month[3]).getJSONArray("data");
        // 30 days of November; index 4 is Nov 5, which has a's alarm and b's two alarms from two
        // monitors.
        assertEquals("30/3/2", days.size() + "/" + days.getJSONObject(4).getString("alarmNum") + "/"
            + days.getJSONObject(4).getString("monitorNum"));
        assertEquals(2, post(URL + "org/month/course_deviation/statistic", "orgId", child2, month[0], month[1], month[2], month[3])
            .getJSONObject("data").getIntValue("alarmNum"));
        assertEquals(b, column(post(URL + "org/monitor/month/course_deviation/page", "orgId", child2, month[0], month[1], month[2],
            month[3]).getJSONObject("data").getJSONArray("items"), "monitorId"));
        // b's only day with type 23 alarms.
        assertEquals("20261105", column(post(URL + "monitor/month/course_deviation/statistic/page", "monitorId", b, month[0], month[1],
            month[2], month[3], "pageIndex", "1", "pageSize", "5").getJSONObject("data").getJSONArray("items"), "date"));
        assertEquals("2", post(URL + "monitor/month/course_deviation/detail/list", "monitorId", b, month[0], month[1], month[2],
            month[3]).getJSONArray("data").getJSONObject(4).getString("alarmNum"));
        // The window starts at 09:30, so b's 09:00 alarm is left out and only the 10:00 one
        // remains.
        assertEquals("20261105100000", column(post(URL + "monitor/time/alarm/course_deviation/page", "monitorId", b, "startTime",
            "20261105093000", "endTime", "20261105235959").getJSONObject("data").getJSONArray("items"), "alarmStartTime"));
    }

    @Test
    void besidesTimeListsTheRestOfTheDay() throws Exception {
        // Of Nov 3's alarms, a's 09:00 one lies inside the given 08:50 to 23:59:59 range, so only
        // the two 08:00 alarms are returned.
        JSONArray rest = post(URL + "besides_time/list", "monitorIds", monitors, "startTime", "20261103085000", "endTime",
            "20261103235959").getJSONArray("data");
        assertEquals("20261103080000,20261103080000", column(rest, "alarmStartTime"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        // Refused in turn: month 13, a start date after its end date, a start time after its end
        // time, and a seven-digit start date.
        assertEquals(20000, get("over_speed/org/child/list", "orgId", parent, "year", "2026", "month", "13").getIntValue("code"));
        assertEquals(20000, get("fatigued/org/statistic/detail", "orgId", parent, "startTime", "20261111", "endTime", "20261110")
            .getIntValue("code"));
        assertEquals(20000, post(URL + "unusual/move/org/statistic/list", "orgId", parent, "startTime", "20261130000000", "endTime",
            "20261101000000").getIntValue("code"));
        assertEquals(20000, post(URL + "monitor/device_failure/list", "monitorIds", a, "startTime", "2026110", "endTime", "20261130")
            .getIntValue("code"));
    }
}
