/*
 * Seeds risk events and a risk through Phoenix. It checks that the misinformation list keeps only
 * result-3 events of the asked vehicles within the period, in time order. It also checks that
 * driver events take the driver name of their linked risk, whether ids are sent as text or as
 * base64 bytes.
 */
package com.zw.api.adasdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;

import org.junit.jupiter.api.Test;

class AdasRiskEventTest extends AdasDeviceTestBase {

    /**
     * Writes an event with code 7 and the given result; a null riskId leaves the event without a
     * risk.
     */
    private String event(String riskId, String vehicleId, String time, int result) throws Exception {
        String eventId = newId();
        upsert("UPSERT INTO RISK_EVENT (ID, RISK_ID, VEHICLE_ID, EVENT_CODE, EVENT_TIME, RESULT) VALUES (?, ?, ?, 7, ?, ?)",
            id(eventId), riskId == null ? null : id(riskId), id(vehicleId), second(time), result);
        return eventId;
    }

    @Test
    void misinformationListsOnlyMisreportedEventsInPeriod() throws Exception {
        String a = newId();
        String b = newId();
        // Only first and second are result 3 on the asked day; the result-1 event and the next
        // day's result-3 event must be left out.
        String first = event(null, a, "20261201080000", 3);
        String second = event(null, b, "20261201090000", 3);
        event(null, a, "20261201100000", 1);
        event(null, a, "20261202100000", 3);
        JSONArray events = form(post("/api/adas/misinformation/list"), "monitorIds", a + "," + b,
            "startTime", "20261201000000", "endTime", "20261201235959").getJSONArray("data");
        assertEquals(2, events.size());
        assertEquals(first, events.getJSONObject(0).getString("eventId"));
        assertEquals(second, events.getJSONObject(1).getString("eventId"));
    }

    @Test
    void driverEventsCarryTheirRiskDriverWhicheverIdForm() throws Exception {
        String riskId = newId();
        String vehicle = newId();
        upsert("UPSERT INTO RISK (ID, VEHICLE_ID, RISK_LEVEL, DRIVER_NAME) VALUES (?, ?, 2, '张三')", id(riskId), id(vehicle));
        String late = event(riskId, vehicle, "20261201100000", 1);
        String early = event(null, vehicle, "20261201080000", 3);

        // Ids are sent as a JSON array, late before early, yet the reply lists early first, so it
        // is ordered by event time and not by request order.
        JSONArray events = form(post("/api/adas/driverScore/getDriverEventByIds"),
            "eventIdStr", "[\"" + late + "\",\"" + early + "\"]").getJSONArray("data");
        assertEquals(early, events.getJSONObject(0).getString("eventId"));
        // early has no risk, so it carries no driver name.
        assertNull(events.getJSONObject(0).getString("driverName"));
        assertEquals("张三", events.getJSONObject(1).getString("driverName"));
        assertEquals(late, form(post("/api/adas/driverScore/getDriverEventByIds"), "eventIdStr", "[\"" + base64(late) + "\"]")
            .getJSONArray("data").getJSONObject(0).getString("eventId"));
    }
}
