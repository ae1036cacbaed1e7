/*
 * Checks the app alarm and talkback report endpoints against rows seeded straight into Phoenix
 * tables. Each test instance draws two fresh monitor ids and seeds ALARM_HANDLE or POSITIONAL rows
 * at second offsets from DAY. It then posts a query naming only those ids to api/hbase and reads
 * the "data" array of the reply. Both tests depend on the fixed seed times, so any change to an
 * offset must be carried into the expected values.
 */
package com.zw.api.hbase;

import static com.zw.db.hbase.util.UuidUtils.getBytesFromStr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ApiCodeEnum;

import org.junit.jupiter.api.Test;

class AppAlarmTalkbackTest extends HbaseTestBase {

    /**
     * JUnit creates a new instance per test method by default, so each test gets its own ids and
     * rows left by other tests never match its queries.
     */
    private final String first = newId();

    private final String second = newId();

    /**
     * The id string is turned into bytes with getBytesFromStr before binding, so MONITOR_ID is
     * stored as bytes, not text.
     */
    private void alarm(String monitorId, long start, int type, int status) throws Exception {
        upsert("UPSERT INTO ALARM_HANDLE(MONITOR_ID, ALARM_START_TIME, ALARM_TYPE, STATUS) VALUES (?, ?, ?, ?)",
            getBytesFromStr(monitorId), start, type, status);
    }

    /**
     * The whole query travels as one "param" form field, and only the "data" part of the reply is
     * returned.
     */
    private JSONArray app(String path, String query) throws Exception {
        return call("appAlarm/" + path, "param", query).getJSONArray("data");
    }

    @Test
    void appListsLatestAlarmsPerMonitorAndDay() throws Exception {
        // The first monitor has one handled alarm (status 1) on 12-01 and two unhandled ones on
        // 12-02; the second has one unhandled alarm on 12-01.
        alarm(first, DAY + 100, 1, 1);
        alarm(first, DAY + 86400 + 100, 2, 0);
        alarm(first, DAY + 86400 + 200, 1, 0);
        alarm(second, DAY + 300, 1, 0);
        // The %s before the closing brace lets each call append fields such as alarmTypes or
        // status. The endTime, two days after DAY, covers both seeded days.
        String query = "{\"monitorIds\":[\"" + first + "\",\"" + second + "\"],\"startTime\":" + DAY + ",\"endTime\":"
            + (DAY + 2 * 86400) + "%s}";

        JSONArray monitors = app("alarm_handle/listMonitorAlarm", String.format(query, ""));
        assertEquals(DAY + 86400 + 200, monitors.getJSONObject(0).getLongValue("alarmTime"));

        // Three seeded rows have type 1: first at +100 and at +86400+200, and second at +300.
        assertEquals(3, app("alarm_handle/listUserVehicleAlarm", String.format(query, ",\"alarmTypes\":[1]")).size());
        JSONArray last = app("last_alarm_handle/listUserVehicleLastAlarm", String.format(query, ""));
        assertEquals(2, last.size());
        assertEquals(DAY + 300, last.getJSONObject(1).getLongValue("alarmStartTime"));

        JSONArray days = app("alarm_handle/listAlarmDate", String.format(query, ""));
        // On 12-01 the first monitor's status-1 alarm and the second monitor's status-0 alarm give
        // 2 alarms, of which 1 is handled.
        assertEquals("20261201", days.getJSONObject(0).getString("date"));
        assertEquals(2, days.getJSONObject(0).getIntValue("alarmNumber"));
        assertEquals(1, days.getJSONObject(0).getIntValue("handleNumber"));

        // Status 0 keeps three rows, and the earliest of them, DAY + 300, comes first.
        JSONArray detail = app("alarm_handle/listAlarmDetail", String.format(query, ",\"status\":0"));
        assertEquals(DAY + 300, detail.getJSONObject(0).getLongValue("alarmStartTime"));
        assertEquals(3, detail.size());
    }

    @Test
    void attendanceGivesFirstAndLastReportOfEachDay() throws Exception {
        // The first monitor reports at 08:00, 12:00 and 18:00 on 12-01 and at 09:00 on 12-02. With
        // the second monitor's single 07:00 report, that makes three monitor-days.
        for (long time : new long[] {DAY + 8 * 3600, DAY + 12 * 3600, DAY + 18 * 3600, DAY + 86400 + 9 * 3600}) {
            upsert("UPSERT INTO POSITIONAL(VEHICLE_ID, VTIME, MONITOR_NAME) VALUES (?, ?, 'A')",
                getBytesFromStr(first), time);
        }
        upsert("UPSERT INTO POSITIONAL(VEHICLE_ID, VTIME) VALUES (?, ?)", getBytesFromStr(second), DAY + 7 * 3600);
        JSONArray days = call("talkback/scheduled_report/list", "monitorIds", first + "," + second,
            "startTime", "20261201000000", "endTime", "20261202235959").getJSONArray("data");
        assertEquals(3, days.size());
        // The rows come ordered by monitor id, then date. The first monitor's 12-01 row is
        // therefore at index 0 if its id sorts first, and otherwise at index 1, after the second
        // monitor's single day.
        JSONObject firstDay = days.getJSONObject(first.compareTo(second) < 0 ? 0 : 1);
        assertEquals("20261201", firstDay.getString("date"));
        // 18:00 minus 08:00 gives 10 hours, or 36000 seconds.
        assertEquals(10 * 3600, firstDay.getLongValue("duration"));

        // A start one day after the end is refused with INVALID_PARAMS.
        assertEquals(ApiCodeEnum.INVALID_PARAMS.value(), call("talkback/scheduled_report/list", "monitorIds", first,
            "startTime", "20261203000000", "endTime", "20261202235959").getIntValue("code"));
    }
}
