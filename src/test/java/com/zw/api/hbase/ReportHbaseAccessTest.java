/*
 * Checks the integrated-statistics and position-statistic report endpoints with POSITIONAL rows
 * seeded by seed(). The report helper puts both fresh ids, as a comma-separated string, and a
 * three-day window from DAY into one "param" JSON. Extra fields can be added before the closing
 * brace. The expected values assume three things: daily mileage is the difference between GPS_MILE
 * readings, it is rounded to one decimal, and a day counts as active only if it has mileage. Some
 * calls instead post vehicleId, brand and epoch-second times, or a monitor-and-month JSON,
 * directly.
 */
package com.zw.api.hbase;

import static com.zw.db.hbase.util.UuidUtils.getBytesFromStr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class ReportHbaseAccessTest extends HbaseTestBase {

    private final String first = newId();

    private final String second = newId();

    /**
     * Every row gets latitude 23, so only the longitude varies between points.
     */
    private void position(String monitorId, long time, double mile, String areaCode, double longitude) throws Exception {
        upsert("UPSERT INTO POSITIONAL(VEHICLE_ID, VTIME, GPS_MILE, AREA_CODE, LONGITUDE, LATITUDE) VALUES (?, ?, ?, ?, ?, 23)",
            getBytesFromStr(monitorId), time, mile, areaCode, longitude);
    }

    /**
     * The extra argument must start with a comma, or be empty, because it is spliced in just
     * before the closing brace.
     */
    private JSONObject report(String path, String extra) throws Exception {
        return call("report/" + path, "param", "{\"monitorIds\":\"" + first + "," + second + "\",\"startTime\":" + DAY
            + ",\"endTime\":" + (DAY + 3 * 86400) + extra + "}");
    }

    /**
     * first: 2026-12-01 drives 30.4 km in Guangzhou, 12-02 stands still in Shenzhen; second: 12-01 drives 5 km.
     */
    private void seed() throws Exception {
        // Both 12-01 points of the first monitor have area codes starting 4401, while its 12-02
        // point starts 4403.
        position(first, DAY + 3600, 100, "440103", 113);
        position(first, DAY + 7200, 130.4, "440104", 114);
        position(first, DAY + 86400 + 3600, 130.4, "440303", 115);
        position(second, DAY + 3600, 10, "440105", 116);
        position(second, DAY + 7200, 15, "440105", 116);
    }

    @Test
    void mileageOnlineAndActiveDaysPerMonitorDayAndMonth() throws Exception {
        seed();
        // With a 10 km threshold, two monitor-days fall short: the first monitor's 0 km on 12-02
        // and the second monitor's 5 km. findSmallMileCount, however, answers the string "1".
        assertEquals("1", report("integrated_statistics/findSmallMileCount", ",\"mile\":10").getString("data"));
        assertEquals(2, report("integrated_statistics/getSmallMileCount", ",\"mile\":10").getIntValue("data"));

        JSONArray active = report("integrated_statistics/getMonitorActiveData", "").getJSONArray("data");
        // The rows are ordered by monitor id, so the first monitor's row is picked by comparing
        // the two ids.
        JSONObject firstActive = active.getJSONObject(first.compareTo(second) < 0 ? 0 : 1);
        // 里程保留 1 位小数: 130.4 - 100 在浮点数中不是 30.4
        assertEquals(30.4, firstActive.getDoubleValue("mile"));
        // The first monitor has points on two days but mileage only on 12-01.
        assertEquals(2, firstActive.getIntValue("onlineDays"));
        assertEquals(1, firstActive.getIntValue("activeDays"));
        assertEquals(2, report("integrated_statistics/findOnlines", "").getJSONArray("data").size());

        JSONObject total = report("integrated_statistics/getTotalDataByMonitors", "").getJSONObject("data");
        assertEquals(2, total.getIntValue("monitorNumber"));
        // The total is 30.4 + 5 = 35.4 km. The 3 online days are the first monitor's two plus the
        // second monitor's one.
        assertEquals(35.4, total.getDoubleValue("totalMile"));
        assertEquals(3, total.getIntValue("onlineDays"));
        JSONArray daily = report("integrated_statistics/getAllMonitorDailyMile", "").getJSONArray("data");
        assertEquals("20261201", daily.getJSONObject(0).getString("day"));
        assertEquals(35.4, daily.getJSONObject(0).getDoubleValue("mile"));
        // Only the first monitor has a point on 12-02.
        assertEquals(1, daily.getJSONObject(1).getIntValue("monitorNumber"));

        // The window DAY to DAY + 86399 covers only 12-01, so the sum is that day's 30.4 km, and
        // the brand is passed back unchanged.
        JSONObject sum = call("report/integrated_statistics/getMonthSumByVehicle", "vehicleId", first, "brand", "粤A1",
            "startTime", DAY, "endTime", DAY + 86399).getJSONObject("data");
        assertEquals("粤A1", sum.getString("brand"));
        assertEquals(30.4, sum.getDoubleValue("mile"));
        assertEquals(2, call("report/integrated_statistics/getDaysByVehicle", "vehicleId", first, "startTime", DAY,
            "endTime", DAY + 3 * 86400).getJSONArray("data").size());
        String month = "{\"monitorId\":\"" + first + "\",\"month\":\"202612\"}";
        // The month sum counts all three of the first monitor's points in 202612.
        assertEquals(3, call("report/integrated_statistics/getMonitorMouthSum", "param", month).getJSONObject("data")
            .getIntValue("positionNumber"));
        assertEquals("20261202", call("report/integrated_statistics/getMonthDaysData", "param", month)
            .getJSONArray("data").getJSONObject(1).getString("day"));
    }

    @Test
    void blankMonitorIdsAreAParameterError() throws Exception {
        // An empty monitorIds string gets code 20000 rather than an empty result.
        assertEquals(20000, call("report/integrated_statistics/findOnlines", "param", "{\"monitorIds\":\"\"}").getIntValue("code"));
    }

    @Test
    void citiesComeFromTheFirstFourDigitsOfTheAreaCode() throws Exception {
        seed();
        // There is one row per monitor and city: the first monitor reached 4401 and 4403, and the
        // second reached 4401, giving three rows.
        JSONArray cities = report("position_statistic/getMonitorArrivedCity", "").getJSONArray("data");
        assertEquals(3, cities.size());
        // City 440100 matches four points, at longitudes 113, 114, 116 and 116. Their mean is 459
        // / 4 = 114.75.
        JSONObject guangzhou = report("position_statistic/getCityCoordinate", ",\"cityCode\":\"440100\"")
            .getJSONObject("data");
        assertEquals(4, guangzhou.getIntValue("positionNumber"));
        assertEquals(114.75, guangzhou.getDoubleValue("longitude"));
    }
}
