/*
 * Seeds positions, IC card driver records and device status rows. It then checks per-driver
 * driving time and mileage, the same figures split by day, the count of vehicles with positions in
 * a period, and device status summed per vehicle with paging.
 */
package com.zw.api.adasdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class AdasVehicleDriverTest extends AdasDeviceTestBase {

    @Test
    void driverDrivingIsSummedPerDriverAndSplitPerDay() throws Exception {
        String vehicle = newId();
        String overnight = "1" + newId();
        String open = "2" + newId();
        position(vehicle, "20261201230000", 500);
        position(vehicle, "20261202000000", 520.5);
        position(vehicle, "20261202010000", 540);
        // Values in column order: card number, start second, vehicle id, name, a fixed value, end
        // second. The open record has no end and a vehicle with no positions.
        String sql = "UPSERT INTO IC_CARD_DRIVER_RECORD VALUES (?, ?, ?, '李四', 'A1', ?)";
        upsert(sql, overnight, second("20261201230000"), id(vehicle), second("20261202010000"));
        upsert(sql, open, second("20261202220000"), id(newId()), null);
        // Query range covering both days in seconds, appended to the URL along with the other
        // parameters.
        String range = "&startTimeVal=" + second("20261201000000") + "&endTimeVal=" + second("20261202235959");

        JSONArray drivers = call(post("/api/adas/icCardDriver/getDriverInfoList?cardNumberSetStr=[\"" + overnight + "\",\""
            + open + "\"]" + range)).getJSONArray("data");
        // The overnight card runs two hours, 7200 seconds, and its vehicle's mileage goes from 500
        // to 540, giving 40.0.
        assertEquals(7200, drivers.getJSONObject(0).getLongValue("drivingDuration"));
        assertEquals(40.0, drivers.getJSONObject(0).getDoubleValue("mileage"));
        // still driving: counted up to the end of the period
        assertEquals(7199, drivers.getJSONObject(1).getLongValue("drivingDuration"));

        JSONArray days = call(post("/api/adas/icCardDriver/getDriverStaticsDataList?cardNumber=" + overnight + range))
            .getJSONArray("data");
        // Split at midnight: 520.5 - 500 = 20.5 on the first day and 540 - 520.5 = 19.5 on the
        // second.
        assertEquals("20261201", days.getJSONObject(0).getString("day"));
        assertEquals(20.5, days.getJSONObject(0).getDoubleValue("mileage"));
        assertEquals(19.5, days.getJSONObject(1).getDoubleValue("mileage"));
    }

    @Test
    void onlineVehiclesAreThoseWithPositionsInPeriod() throws Exception {
        String a = newId();
        String b = newId();
        // a has a position only on the first day and b only on the second; the third id has none.
        position(a, "20261201080000", 1);
        position(b, "20261202080000", 1);
        String vids = "[\"" + base64(a) + "\",\"" + base64(b) + "\",\"" + base64(newId()) + "\"]";
        for (String end : new String[] {"20261201235959", "20261202235959"}) {
            // Ending the period with the first day counts only a, and ending it with the second
            // counts a and b; the id without positions is not counted.
            assertEquals(end.startsWith("20261201") ? 1 : 2, form(post("/api/adas/lbOrg/show/get/vehicle/onlineNum"), "vidsStr",
                vids, "timeStartStr", "" + second("20261201000000"), "timeEndStr", "" + second(end)).getIntValue("data"));
        }
    }

    @Test
    void deviceRunStatusIsSummedPerVehicle() throws Exception {
        String org = newId();
        String a = newId();
        // Values: vehicle id, device type, a code, a fixed 2, org, work status, alarm flag, time.
        // a has two devices and the other vehicle has one.
        String sql = "UPSERT INTO ADAS_DEVICE_STATUS VALUES (?, ?, ?, 2, ?, ?, ?, ?)";
        upsert(sql, id(a), 100, "A1", org, 1, 0, second("20261201080000"));
        upsert(sql, id(a), 101, "A1", org, 4, 0, second("20261201090000"));
        upsert(sql, id(newId()), 100, "C1", org, 1, 1, second("20261201080000"));
        position(a, "20261201100000", 10);

        // Page 2 of size 1 returns one of the org's two vehicles.
        JSONObject page = form(post("/api/adas/device/vehicle/status/page"), "orgId", org, "pageIndex", "2", "pageSize", "1")
            .getJSONObject("data");
        assertEquals(2, page.getJSONObject("pageInfo").getIntValue("total"));
        // C1 works normally but reports an alarm
        assertEquals(1, page.getJSONArray("items").getJSONObject(0).getIntValue("runStatus"));

        JSONObject info = form(post("/api/adas/device/vehicle/status/info"), "monitorId", a).getJSONObject("data");
        // Of a's two devices, only the one with work status 4 counts as abnormal; locationTime
        // comes from the position row.
        assertEquals(1, info.getIntValue("abnormalNum"));
        assertEquals(4, info.getJSONArray("devices").getJSONObject(1).getIntValue("workStatus"));
        assertEquals("20261201100000", info.getString("locationTime"));
    }
}
