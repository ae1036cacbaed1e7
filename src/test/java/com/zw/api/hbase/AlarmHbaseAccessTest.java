/*
 * Reads and writes the alarm tables through the alarm_handle, alarm_info_report and
 * alarm_forward_info endpoints: reports, speed statistics, status and type filters, current-alarm
 * lookup and forward records. Alarms are written by UPSERT into ALARM_HANDLE, through a helper
 * that allows a null end for an alarm still running; seed() is called only by the tests that need
 * those rows. Forward records go in through the batchUpdateStatus endpoint, where a second call
 * with the same key changes the stored status, and through a direct UPSERT into
 * ALARM_FORWARD_INFO. The last test checks that malformed monitor ids, reversed times and dashed
 * dates are refused with INVALID_PARAMS.
 */
package com.zw.api.hbase;

import static com.zw.db.hbase.util.UuidUtils.getBytesFromStr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ApiCodeEnum;

import org.junit.jupiter.api.Test;

class AlarmHbaseAccessTest extends HbaseTestBase {

    private final String first = newId();

    private final String second = newId();

    /**
     * JSON array of both monitor ids, as taken by the endpoints that read vehicleIds or monitorIds
     * as a list.
     */
    private final String ids = "[\"" + first + "\",\"" + second + "\"]";

    /**
     * end is a Long so that a null end can be stored for an alarm that has not finished.
     */
    private void alarm(String monitorId, long start, int type, Long end, double speed, int status, String handleType)
        throws Exception {
        upsert("UPSERT INTO ALARM_HANDLE(MONITOR_ID, ALARM_START_TIME, ALARM_TYPE, ALARM_END_TIME, SPEED, STATUS, "
            + "HANDLE_TYPE) VALUES (?, ?, ?, ?, ?, ?, ?)", getBytesFromStr(monitorId), start, type, end, speed, status,
            handleType);
    }

    /**
     * first gets a handled, closed type 1 alarm (speed 90, 60 s), an open unhandled type 1 alarm
     * (speed 110) and a type 20 alarm; second gets one handled type 13 alarm an hour before DAY.
     */
    private void seed() throws Exception {
        alarm(first, DAY + 100, 1, DAY + 160L, 90, 1, "电话");
        alarm(first, DAY + 500, 1, null, 110, 0, null);
        alarm(first, DAY + 900, 20, DAY + 930L, 30, 0, null);
        alarm(second, DAY - 3600, 13, DAY - 3500L, 70, 1, "短信");
    }

    @Test
    void statisticsCountHandledAlarmsDurationsAndSpeedsPerMonitorAndMonth() throws Exception {
        seed();
        JSONArray report = call("alarm/alarm_handle/alarmReport", "monitorIds", first + "," + second,
            "startTime", "20261201000000", "endTime", "20261231000000").getJSONArray("data");
        JSONObject speeding = report.getJSONObject(0);
        assertEquals(1, speeding.getIntValue("alarmType"));
        assertEquals(2, speeding.getIntValue("alarmNumber"));
        assertEquals(1, speeding.getIntValue("handleNumber"));
        // 60 s is the one closed type 1 alarm, 160 - 100; the open one adds no duration.
        assertEquals(60, speeding.getIntValue("duration"));

        JSONArray months = call("alarm/alarm_info_report/alarmReport", "monitorIds", first + "," + second,
            "startTime", "20261130000000", "endTime", "20261201235959").getJSONArray("data");
        assertEquals("202611", months.getJSONObject(0).getString("month"));
        assertEquals("202612", months.getJSONObject(1).getString("month"));
        assertEquals(3, months.getJSONObject(1).getIntValue("alarmNumber"));

        JSONObject speed = call("alarm/alarm_handle/getSpeedAlarm", "monitorId", first, "startTime", DAY,
            "endTime", DAY + 7200, "alarmTypes", "[1]").getJSONObject("data");
        assertEquals(2, speed.getIntValue("alarmNumber"));
        // The average of the two type 1 speeds, (90 + 110) / 2.
        assertEquals(100.0, speed.getDoubleValue("averageSpeed"));
    }

    @Test
    void queriesFilterByTypeStatusAndTime() throws Exception {
        seed();
        // Among types 1 and 13 with status 0, only first's open type 1 alarm qualifies; the other
        // two are handled.
        JSONArray unhandled = call("alarm/alarm_handle/getAlarmHandle", "vehicleIds", ids, "poss", "[1,13]",
            "startTime", DAY - 7200, "endTime", DAY + 7200, "status", 0).getJSONArray("data");
        assertEquals(1, unhandled.size());
        assertEquals(DAY + 500, unhandled.getJSONObject(0).getLongValue("alarmStartTime"));
        assertEquals(2, call("alarm/alarm_handle/getAlarmList", "monitorId", first).getJSONArray("data").size());
        assertEquals(1, call("alarm/alarm_handle/listFenceReport", "monitorIds", ids, "startTime", DAY,
            "endTime", DAY + 7200).getJSONArray("data").size());
        // The handle type of first's handled type 1 alarm.
        assertEquals("电话", call("alarm/alarm_handle/getLatestAlarmHandle", "monitorId", first, "alarmType", 1,
            "startTime", DAY).getString("data"));

        // 未结束的报警是当前报警, 已结束的不是
        assertEquals(DAY + 500, call("alarm/alarm_handle/getCurrentAlarmInfo", "monitorId", first, "alarmType", 1,
            "startTime", DAY + 3600).getJSONObject("data").getLongValue("alarmStartTime"));
        // second's only alarm has an end time, so there is no current alarm and data is null.
        assertNull(call("alarm/alarm_handle/getCurrentAlarmInfo", "monitorId", second, "alarmType", 13,
            "startTime", DAY).get("data"));
    }

    @Test
    void forwardRecordsWrittenByBatchUpdateAreReadBack() throws Exception {
        String plat = newId();
        // Template for one forward record: monitor, type, time and status are filled in by
        // String.format, and the platform is fixed.
        String record = "{\"monitorIdStr\":\"%s\",\"platIdStr\":\"" + plat + "\",\"alarmType\":%d,\"time\":%d,\"status\":%d}";
        String path = "alarm/alarm_forward_info_middle/batchUpdateStatus";
        assertEquals(10000, call(path, "param", "[" + String.format(record, first, 1, DAY + 100, 0) + ","
            + String.format(record, first, 13, DAY + 200, 0) + "," + String.format(record, second, 1, DAY + 300, 0) + "]")
            .getIntValue("code"));
        // Sends first's type 1 record at DAY + 100 again with status 2; the read below still finds
        // two records for first, the first of them with status 2.
        call(path, "param", "[" + String.format(record, first, 1, DAY + 100, 2) + "]");

        JSONArray middle = call("alarm/alarm_forward_info_middle/getAlarmForwardInfoMiddle", "monitorId", first,
            "platId", plat, "startTime", DAY, "endTime", DAY + 3600).getJSONArray("data");
        assertEquals(2, middle.size());
        assertEquals(2, middle.getJSONObject(0).getIntValue("status"));
        // At time DAY + 200, only first's type 13 record matches among types 1 and 13.
        assertEquals(13, call("alarm/alarm_forward_info_middle/getAlarmForwardInfoMiddle/v2", "monitorId", first,
            "platId", plat, "alarmTypes", "[1,13]", "time", DAY + 200).getJSONArray("data").getJSONObject(0)
            .getIntValue("alarmType"));
        // The types of first's forward records within the day, as a JSON array string.
        assertEquals("[1,13]", call("alarm/alarm_forward_info_middle/getDayAlarm", "monitorId", first,
            "startTime", DAY, "endTime", DAY + 86399).getString("data"));

        // A positional row for second: type 1 at DAY + 300, brand 粤B1, plate color 2, info id 77
        // and DAY + 310; the lookups below find it by these values.
        upsert("UPSERT INTO ALARM_FORWARD_INFO VALUES (?, ?, 1, ?, '粤B1', 2, 77, ?)", getBytesFromStr(plat),
            getBytesFromStr(second), DAY + 300, DAY + 310);
        assertEquals(second, call("alarm/alarm_forward_info/get809AlarmForwardMsg", "plateFormId", plat, "brand", "粤B1",
            "plateColor", 2, "alarmType", 1, "alarmTime", DAY + 300).getJSONObject("data").getString("monitorId"));
        assertEquals(DAY + 300, call("alarm/alarm_forward_info/getXizang809AlarmForwardMsg", "plateFormId", plat,
            "infoId", 77).getJSONObject("data").getLongValue("alarmTime"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        int invalid = ApiCodeEnum.INVALID_PARAMS.value();
        // Refused in turn: monitorIds x, a start one second after the end, and a start date
        // written with dashes.
        assertEquals(invalid, call("alarm/alarm_handle/alarmReport", "monitorIds", "x", "startTime", "20261201000000",
            "endTime", "20261231000000").getIntValue("code"));
        assertEquals(invalid, call("alarm/alarm_handle/listSpeedAlarm", "monitorIds", ids, "startTime", DAY + 1,
            "endTime", DAY).getIntValue("code"));
        assertEquals(invalid, call("alarm/alarm_info_report/alarmReport", "monitorIds", first, "startTime", "2026-12-01",
            "endTime", "20261231000000").getIntValue("code"));
    }
}
