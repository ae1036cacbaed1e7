/*
 * Checks several report endpoints against the same two-vehicle seed. Some of them take 14-digit or
 * 8-digit times, and others take epoch seconds. twoVehicles() writes the rows, app() asks an
 * appLocation list for one vehicle from T0 to T0 + DAY, and each test reads values derived from
 * those rows. The expected timestamps put T0 at 08:00:00 on 12-01; for example, T0 + 180 comes
 * back as 20261201080300. Runs and durations end at the vehicle's next point, and daily mileage
 * and oil use are last-minus-first differences within a day.
 */
package com.zw.api.location;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * App location, ACC, stop and terminal mileage reports, JTT online rate and track validity.
 */
class LocationReportTest extends LocationTestBase {

    /**
     * DAY1 and DAY2 together span 12-01 00:00:00 through 12-02 23:59:59.
     */
    private static final String DAY1 = "20261201000000";

    private static final String DAY2 = "20261202235959";

    /**
     * ids[0] (sorting first) stops, drives, stops with ACC off from T0 + 180 and drives on 12-02 (100 to 130 km); ids[1]
     * has one moving point.
     */
    private String[] twoVehicles() throws Exception {
        // Sorting puts the vehicle with the detailed rows at index 0, which the report rows
        // ordered by id rely on.
        String[] ids = Stream.of(newId(), newId()).sorted().toArray(String[]::new);
        point(ids[0], T0, 0, 100, 113.0, "ACC", 1, "ROTATION_STATUS", "1", "WORK_STATUS", "1", "OIL_MASS", 50.0);
        point(ids[0], T0 + 60, 60, 101, 113.01, "ACC", 1, "ROTATION_STATUS", "1", "TEMPERATURE", "4.5", "OIL_CONSUME", 10.0);
        point(ids[0], T0 + 180, 0, 103, 113.03, "ACC", 0, "ROTATION_STATUS", "2", "WORK_STATUS", "0", "OIL_CONSUME", 10.4);
        point(ids[0], T0 + DAY, 40, 130, 113.2, "ACC", 1, "OIL_MASS", 45.0);
        point(ids[1], T0, 80, 5, 114.0, "ACC", 1);
        return ids;
    }

    private JSONArray app(String path, String id) throws Exception {
        // The end T0 + DAY is inclusive, so the 12-02 point is included.
        return send(post("/api/hbase/appLocation/positional/" + path), "vehicleId", id, "startTime", "" + T0, "endTime",
            "" + (T0 + DAY)).getJSONArray("data");
    }

    @Test
    void appListsSelectSensorRowsAndStateRuns() throws Exception {
        String id = twoVehicles()[0];
        // Only the row at exactly T0 + 60 has OIL_CONSUME 10.0.
        assertEquals(10.0, send(post("/api/hbase/appLocation/positional/app/sensor"), "vehicleId", id, "vtime", "" + (T0 + 60))
            .getJSONObject("data").getDoubleValue("oilConsume"));
        assertEquals("4.5", app("listTemperatureData", id).getJSONObject(0).getString("temperature"));
        // The two speed-0 points, at T0 and T0 + 180, are the stops.
        assertEquals(2, app("listStopHistoryData", id).size());
        assertEquals(4, app("listHistoryLocation", id).size());
        JSONArray winch = app("listWinchInfo", id);
        assertEquals(2, winch.size());
        // ROTATION_STATUS "1" runs from T0 until it changes at T0 + 180, which gives 180 s; the
        // "2" run follows.
        assertEquals(180, winch.getJSONObject(0).getLongValue("duration"));
        assertEquals(2, winch.getJSONObject(1).getIntValue("winchStatus"));
        JSONObject work = app("listWorkHourData", id).getJSONObject(0);
        assertEquals(1, work.getIntValue("workStatus"));
        // WORK_STATUS 1 at T0 ends at the next point, T0 + 60, which has no WORK_STATUS, so the
        // run lasts 60 s.
        assertEquals(60, work.getLongValue("duration"));
        JSONObject day = send(post("/api/hbase/appLocation/positional/listOilMassAndMileData"), "param", "{\"monitorIds\":\""
            + id + "\"}").getJSONArray("data").getJSONObject(0);
        // On 12-01 the mileage is 103 - 100 = 3.0 and the oil use is 10.4 - 10.0 = 0.4. The oil
        // mass is the day's only reading, 50.0.
        assertEquals(3.0, day.getDoubleValue("mile"));
        assertEquals(0.4, day.getDoubleValue("oilConsume"));
        assertEquals(50.0, day.getDoubleValue("oilMass"));
    }

    @Test
    void accReportsArePagedByMonitorAndByPoint() throws Exception {
        String[] ids = twoVehicles();
        // With a page size of 1, the page holds one monitor while pageInfo still counts both.
        JSONObject first = send(post("/api/accStatistic/report/list"), "monitorIds", ids[0] + "," + ids[1], "startTime",
            "20261201", "endTime", "20261202", "pageIndex", "1", "pageSize", "1").getJSONObject("data");
        assertEquals(2, first.getJSONObject("pageInfo").getIntValue("total"));
        JSONObject acc = first.getJSONArray("items").getJSONObject(0);
        // There are two ACC-on runs, from T0 and from T0 + DAY, and 180 s of on time from T0 to
        // the off point at T0 + 180.
        assertEquals(2, acc.getIntValue("accOnNumber"));
        assertEquals(180, acc.getLongValue("accOnDuration"));
        assertEquals(0, acc.getLongValue("accOffDuration"));
        // Page 2 with size 3 starts at the fourth of ids[0]'s four points, T0 + DAY.
        JSONObject detail = send(post("/api/accStatistic/report/detail"), "monitorId", ids[0], "startTime", DAY1,
            "endTime", DAY2, "pageIndex", "2", "pageSize", "3").getJSONObject("data");
        assertEquals(4, detail.getJSONObject("pageInfo").getIntValue("total"));
        assertEquals("20261202080000", detail.getJSONArray("items").getJSONObject(0).getString("time"));
    }

    @Test
    void stopAndTerminalMileageReports() throws Exception {
        String[] ids = twoVehicles();
        JSONObject stops = send(get("/api/location/report/stop_statistics"), "monitorIds", ids[0] + "," + ids[1],
            "startTime", DAY1, "endTime", DAY2).getJSONObject("data");
        // Two stops are counted. The stop at T0 lasts 60 s, until the moving point at T0 + 60, and
        // the total duration is 60.
        assertEquals(2, stops.getIntValue("stopNumber"));
        assertEquals(60, stops.getLongValue("stopDuration"));
        // The summary leaves out each monitor's stop list; stop_detail returns it.
        assertNull(stops.getJSONArray("monitors").getJSONObject(0).get("stops"));
        JSONArray stopDetail = send(get("/api/location/report/stop_detail"), "monitorId", ids[0], "startTime", DAY1,
            "endTime", DAY2).getJSONObject("data").getJSONArray("stops");
        assertEquals(T0 + 180, stopDetail.getJSONObject(1).getLongValue("startTime"));

        JSONObject mile = send(post("/api/location/report/device_mile"), "monitorIds", ids[0], "startTime", DAY1,
            "endTime", DAY2).getJSONArray("data").getJSONObject(0);
        // 130 - 100 gives 30.0 km over both days.
        assertEquals(30.0, mile.getDoubleValue("mile"));
        assertEquals(20.5, mile.getDoubleValue("trackMile"));
        JSONArray days = send(post("/api/location/report/detail_mile"), "monitorId", ids[0], "startTime", DAY1,
            "endTime", DAY2).getJSONArray("data");
        // 12-01 runs from 100 to 103 km, and its last point is T0 + 180.
        assertEquals(3.0, days.getJSONObject(0).getDoubleValue("mile"));
        assertEquals("20261201080300", days.getJSONObject(0).getString("endTime"));
        assertEquals("20261202", days.getJSONObject(1).getString("day"));
    }

    @Test
    void onlineRateCountsDaysWithPointsAndTrackValidityChecksEachPoint() throws Exception {
        String[] ids = twoVehicles();
        String absent = newId();
        // The point at 0,0 and the point at speed 250 join ids[1]'s T0 point, giving three points
        // to check.
        position(ids[1], T0 + 60, "LONGITUDE", 0.0, "LATITUDE", 0.0, "SPEED", 10.0);
        position(ids[1], T0 + 120, "LONGITUDE", 114.0, "LATITUDE", 22.0, "SPEED", 250.0);
        JSONArray rates = send(post("/api/positional/jtt/online_rate/report"), "monitorIds", ids[0] + "," + absent,
            "startTime", "20261201", "endTime", "20261204").getJSONArray("data");
        // ids[0] has points on two of the four requested days, giving 50.0. The id with no rows
        // comes second with 0 days.
        assertEquals(50.0, rates.getJSONObject(0).getDoubleValue("onlineRate"));
        assertEquals(0, rates.getJSONObject(1).getIntValue("onlineDays"));
        JSONObject validity = send(get("/api/positional/jtt/track_validity/report"), "monitorId", ids[1], "startTime",
            DAY1, "endTime", DAY2).getJSONObject("data");
        assertEquals(3, validity.getIntValue("total"));
        // One valid point out of three is 33.3 when rounded to one decimal; the first invalid
        // point is the 0,0 one at T0 + 60.
        assertEquals(33.3, validity.getDoubleValue("validRate"));
        assertEquals(T0 + 60, validity.getJSONArray("invalidPoints").getJSONObject(0).getLongValue("vtime"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        String id = newId();
        // The sensor query is refused without vtime.
        assertEquals(20000, send(post("/api/hbase/appLocation/positional/app/sensor"), "vehicleId", id).getIntValue("code"));
        // A start later than the end is refused.
        assertEquals(20000, send(post("/api/hbase/appLocation/positional/listWinchInfo"), "vehicleId", id, "startTime", "9",
            "endTime", "1").getIntValue("code"));
        assertEquals(20000, send(post("/api/accStatistic/report/list"), "monitorIds", id, "startTime", "20261203",
            "endTime", "20261201").getIntValue("code"));
        // Dashed dates are refused where compact digits are expected.
        assertEquals(20000, send(get("/api/location/report/stop_detail"), "monitorId", id, "startTime", "2026-12-01",
            "endTime", DAY2).getIntValue("code"));
        // A blank monitorIds is refused.
        assertEquals(20000, send(post("/api/location/report/device_mile"), "monitorIds", " ", "startTime", DAY1,
            "endTime", DAY2).getIntValue("code"));
        // Here startTime is the 14-digit DAY1, whereas the accepted online-rate call above uses
        // 8-digit days.
        assertEquals(20000, send(post("/api/positional/jtt/online_rate/report"), "monitorIds", id, "startTime", DAY1,
            "endTime", "20261201").getIntValue("code"));
    }
}
