/*
 * Checks the location endpoints under api/hbase/location/ with rows seeded by LocationTestBase's
 * position() and point(). In the loops below, point() takes the time, then speed, then a mileage
 * value, then longitude, followed by optional column and value pairs. reply posts form pairs and
 * returns the whole reply, list unwraps "data", and range adds a vehicle, or a JSON array of
 * vehicles, plus a two-day window from T0. Runs of stops, speeding, area stays and work states are
 * expected to last until the next point of the same vehicle.
 */
package com.zw.api.location;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class LocationHbaseAccessTest extends LocationTestBase {

    private static final String URL = "/api/hbase/location/";

    /**
     * The parameters alternate name, value, as send expects.
     */
    private JSONObject reply(String path, String... params) throws Exception {
        return send(post(URL + path), params);
    }

    private JSONArray list(String path, String... params) throws Exception {
        return reply(path, params).getJSONArray("data");
    }

    /**
     * path asked for one vehicle, or several as a JSON array, over the two days from T0.
     */
    private JSONArray range(String path, Object vehicle, String... params) throws Exception {
        // Passing a String[] switches to the vehicleIds parameter with a JSON array, and any other
        // object is sent as vehicleId in its string form. The extra params follow the window, so
        // they can add fields but cannot replace the start or end.
        boolean many = vehicle instanceof String[];
        String[] all = Stream.concat(Stream.of(many ? "vehicleIds" : "vehicleId", many ? JSON.toJSONString(vehicle) : "" + vehicle,
            "startTime", "" + T0, "endTime", "" + (T0 + 2 * DAY)), Stream.of(params)).toArray(String[]::new);
        return list(path, all);
    }

    /**
     * Two ids, the first sorting before the second (rows come ordered by vehicle id).
     */
    private String[] ids() {
        // Sorting lets tests address each vehicle by its row index.
        return Stream.of(newId(), newId()).sorted().toArray(String[]::new);
    }

    @Test
    void trackQueriesReturnTheRowsTheirNamesSelect() throws Exception {
        String[] ids = ids();
        String a = ids[0];
        String b = ids[1];
        // b's first row has speed 0 and coordinates 0,0, written through position(), which sets
        // only the named columns.
        position(b, T0, "SPEED", 0.0, "LONGITUDE", 0.0, "LATITUDE", 0.0);
        point(b, T0 + 60, 30, 10, 114.0);
        point(a, T0, 0, 100, 113.0, "TEMPERATURE", "5.5,6");
        point(a, T0 + 60, 40, 101, 113.01, "REISSUE", 1);

        // vidList holds b and vehicleId holds a, and all four rows come back, so the endpoint
        // reads both lists. The end T0 + 60 is inclusive.
        assertEquals(4, list("positional/findPositionalList_statistics_time", "vidList", JSON.toJSONString(new String[] {b}),
            "vehicleId", a, "startTime", "" + T0, "endTime", "" + (T0 + 60)).size());
        assertEquals(2, range("positional/getHistoryTrackInfo", b).size());
        // The row at 0,0 is left out, so only b's T0 + 60 point remains.
        JSONArray located = range("positional/getHistoryTrack", b);
        assertEquals(1, located.size());
        assertEquals(T0 + 60, located.getJSONObject(0).getLongValue("vtime"));
        assertEquals(b, range("positional/getMonitorLocation", b).getJSONObject(0).getString("vehicleId"));
        // Only a's moving point, with speed 40 and mileage 101, counts as track; the stopped point
        // at T0 is left out.
        JSONArray moving = range("positional/getMonitorTrack", a);
        assertEquals(1, moving.size());
        assertEquals(101.0, moving.getJSONObject(0).getDoubleValue("gpsMile"));
        assertEquals(T0 + 60, range("positional/findLastPositional", a).getJSONObject(0).getLongValue("vtime"));
        // Only a's T0 + 60 row has REISSUE 1.
        assertEquals(1, range("positional/getMonitorHistoryPositionalData", a, "reissue", "1").size());
        // Only the row carrying TEMPERATURE is returned, and its text comes back unchanged.
        JSONArray temperatures = range("positional/getTempDateByVehicleId", a);
        assertEquals(1, temperatures.size());
        assertEquals("5.5,6", temperatures.getJSONObject(0).getString("temperature"));
    }

    @Test
    void mileageIsCountedPerVehicleAndDay() throws Exception {
        String[] ids = ids();
        String a = ids[0];
        // Vehicle a goes from 100 to 103 on 12-01, moving for the first 120 seconds, and from 110
        // to 112.5 on 12-02, moving for 60 seconds.
        point(a, T0, 10, 100, 113.0);
        point(a, T0 + 120, 0, 103, 113.02);
        point(a, T0 + DAY, 20, 110, 113.02);
        point(a, T0 + DAY + 60, 0, 112.5, 113.03);
        point(ids[1], T0, 0, 7, 114.0);

        JSONObject daily = range("positional/getDailyMileByDate", a).getJSONObject(1);
        assertEquals("20261202", daily.getString("day"));
        // 112.5 - 110 gives 2.5, and it is returned as a string.
        assertEquals("2.5", daily.getString("mile"));
        assertEquals("2", range("positional/getDailyPointByDate", a).getJSONObject(1).getString("count"));
        JSONObject month = list("mileage_statistic/getMileageStatisticData", "vehicleId", a, "day", "202612").getJSONObject(1);
        assertEquals(2.5, month.getDoubleValue("gpsMile"));
        // The moving point at T0 + DAY lasts until the next point, 60 seconds later.
        assertEquals(60, month.getLongValue("travelTime"));
        assertEquals(2, month.getIntValue("pointNum"));
        // month 202612 with day "2" selects 12-02.
        assertEquals("20261202", list("mileage_statistic/getMileageDataByDay", "vehicleIds", JSON.toJSONString(ids),
            "month", "202612", "day", "2").getJSONObject(0).getString("day"));
        // There are three rows for the three monitor-days with points: a's two and ids[1]'s one.
        assertEquals(3, list("mileage_statistic/findTotalMileList", "param", "{\"monitorIds\":\"" + a + "," + ids[1] + "\"}")
            .size());

        JSONObject total = range("positional/getMileById", ids).getJSONObject(0);
        // 112.5 - 100 gives 12.5 km. Travel time is 120 s on 12-01 plus 60 s on 12-02, or 180 s.
        assertEquals(12.5, total.getDoubleValue("mile"));
        assertEquals(180, total.getLongValue("travelTime"));
        JSONObject last = range("positional/findMileageByVehicleIds", ids).getJSONObject(0);
        assertEquals(T0 + DAY + 60, last.getLongValue("vtime"));
        assertEquals(12.5, last.getDoubleValue("mileage"));
    }

    @Test
    void stopsAndSpeedingAreRunsThatLastUntilTheVehiclesNextOnlinePoint() throws Exception {
        String[] ids = ids();
        // The points are 60 s apart, and the 120 and 130 readings exceed the limit of 100 set
        // below.
        double[] speeds = {0, 120, 50, 130};
        for (int i = 0; i < speeds.length; i++) {
            point(ids[0], T0 + 60 * i, speeds[i], 100, 113.0);
        }
        point(ids[1], T0, 110, 5, 114.0);
        point(ids[1], T0 + 60, 0, 6, 114.0);
        // ids[1] stops at T0 + 60 and again an hour later.
        point(ids[1], T0 + 3660, 0, 6, 114.0);
        // No endTime is sent, and speedLimit 100 applies to both vehicles.
        String json = "{\"monitorIds\":\"" + ids[0] + "," + ids[1] + "\",\"startTime\":" + T0 + ",\"speedLimit\":100}";

        JSONArray segments = list("alarm_info_report/getSpeedReportBigData", "param", json);
        // a's 120 run lasts 60 s, until the 50 point. a's 130 run is its last point, so it lasts 0
        // s. Adding ids[1]'s 110 run gives three segments.
        assertEquals(3, segments.size());
        assertEquals(60, segments.getJSONObject(0).getLongValue("duration"));
        assertEquals(0, segments.getJSONObject(1).getLongValue("duration"));
        JSONObject summary = list("alarm_info_report/getSpeedReport", "param", json).getJSONObject(0);
        assertEquals(2, summary.getIntValue("alarmNumber"));
        assertEquals(130.0, summary.getDoubleValue("maxSpeed"));
        // The average speed is (120 + 130) / 2 = 125.
        assertEquals(125.0, summary.getDoubleValue("averageSpeed"));
        // This reply's data is a JSON string, so it is parsed again. No reading of ids[1] reaches
        // 200.
        assertEquals(0, JSON.parseObject(reply("alarm_info_report/getSpeedReportByVid", "param",
            "{\"vehicleId\":\"" + ids[1] + "\",\"speedLimit\":200}").getString("data")).getIntValue("alarmNumber"));

        JSONArray stops = list("stopped_report/getStopBigData", "param", json);
        // a's stop at T0 ends at T0 + 60. ids[1]'s two stopped points, an hour apart, come back as
        // two separate stops, the first with duration 0, rather than one stop lasting an hour.
        assertEquals(3, stops.size());
        assertEquals(T0 + 60, stops.getJSONObject(0).getLongValue("endTime"));
        assertEquals(ids[1], stops.getJSONObject(1).getString("monitorId"));
        assertEquals(0, stops.getJSONObject(1).getLongValue("duration"));
    }

    @Test
    void areaStaysAndWorkHoursFollowTheSameRuns() throws Exception {
        String[] ids = ids();
        double[] longitudes = {113.0, 113.5, 113.6, 114.5};
        // Each WORK_STATUS holds one comma-separated value per sensor, and sensorNo 2 reads the
        // second one.
        String[] work = {"0,1", "1,1", "1,2", "1,0"};
        for (int i = 0; i < 4; i++) {
            point(ids[0], T0 + 60 * i, 10, 100, longitudes[i], "WORK_STATUS", work[i]);
        }
        point(ids[1], T0, 10, 5, 113.5);

        JSONArray stays = range("positional/findPositionalByAddress", ids, "areaInfo",
            "{\"minLongitude\":113.2,\"maxLongitude\":114,\"minLatitude\":22,\"maxLatitude\":24}");
        assertEquals(2, stays.size());
        assertEquals(T0 + 60, stays.getJSONObject(0).getLongValue("startTime"));
        // a's stay starts at T0 + 60 and lasts until T0 + 180, when it leaves the box, giving 120
        // s over 2 points.
        assertEquals(120, stays.getJSONObject(0).getLongValue("duration"));
        assertEquals(2, stays.getJSONObject(0).getIntValue("pointNumber"));
        assertEquals(1, stays.getJSONObject(1).getIntValue("pointNumber"));

        JSONObject second = list("working_report/getWorkHourStatisticsInfo", "vehicleIds", JSON.toJSONString(ids),
            "month", "202612", "sensorNo", "2").getJSONObject(0);
        // For sensor 2 the values are 1, 1, 2 and 0: 1 runs from T0 to T0 + 120 (120 s, one run),
        // and 2 runs from T0 + 120 to T0 + 180 (60 s).
        assertEquals(120, second.getLongValue("workDuration"));
        assertEquals(60, second.getLongValue("idleDuration"));
        assertEquals(1, second.getIntValue("workNumber"));
        JSONObject first = range("working_report/getWorkHourStatisticsInfo", ids).getJSONObject(0);
        // With no sensorNo the first values are used, 0, 1, 1 and 1: 0 lasts 60 s, and 1 lasts
        // from T0 + 60 to T0 + 180 (120 s).
        assertEquals(60, first.getLongValue("haltDuration"));
        assertEquals(120, first.getLongValue("workDuration"));
        // All four of a's rows carry a second value, but none carries a third, and ids[1] has no
        // WORK_STATUS.
        assertEquals(4, range("positional/getWorkHourData", ids, "sensorNo", "2").size());
        assertEquals(0, range("positional/getWorkHourData", ids, "sensorNo", "3").size());
    }

    @Test
    void badParametersAreRefused() throws Exception {
        String id = newId();
        // day must be yyyyMM, so "2026-12" is refused.
        assertEquals(20000, reply("mileage_statistic/getMileageStatisticData", "vehicleId", id, "day", "2026-12")
            .getIntValue("code"));
        // November has no day 31.
        assertEquals(20000, reply("mileage_statistic/getMileageDataByDay", "vehicleIds", "[\"" + id + "\"]", "month", "202611",
            "day", "31").getIntValue("code"));
        // A non-numeric startTime is refused.
        assertEquals(20000, reply("positional/getHistoryTrack", "vehicleId", id, "startTime", "x", "endTime", "1")
            .getIntValue("code"));
        // The speed report is refused without startTime and speedLimit.
        assertEquals(20000, reply("alarm_info_report/getSpeedReport", "param", "{\"monitorIds\":\"" + id + "\"}")
            .getIntValue("code"));
    }
}
