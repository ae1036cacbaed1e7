/*
 * Seeds repair records through Phoenix and drives the confirm, finish, paging and lookup
 * endpoints. It checks that status changes apply only to records in the required status, and that
 * invalid parameters get the INVALID_PARAMS code.
 */
package com.zw.api.adasdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ApiCodeEnum;

import org.junit.jupiter.api.Test;

class AdasDeviceRepairTest extends AdasDeviceTestBase {

    private static final String REPAIR = "/api/adas/device/repair/";

    /**
     * Inserts one repair with status 0 and device type 100 for a fresh vehicle in the given org,
     * stores the report time as seconds, and returns its id.
     */
    private String repair(String orgId, String repairTime) throws Exception {
        String repairId = newId();
        upsert("UPSERT INTO ADAS_DEVICE_REPAIR (ID, VEHICLE_ID, ORG_ID, DEVICE_TYPE, REPAIR_TIME, STATUS) VALUES (?, ?, ?, 100, ?, 0)",
            id(repairId), id(newId()), orgId, second(repairTime));
        return repairId;
    }

    /**
     * PUTs form parameters to a repair sub-path and returns only the reply code.
     */
    private int change(String path, String... params) throws Exception {
        return form(put(REPAIR + path), params).getIntValue("code");
    }

    private JSONObject byPk(String primaryKey) throws Exception {
        return form(post(REPAIR + "list/pk"), "primaryKeys", primaryKey).getJSONArray("data").getJSONObject(0);
    }

    @Test
    void confirmAndFinishChangeOnlyRecordsInTheRightStatus() throws Exception {
        String org = newId();
        String first = repair(org, "20261201083000");
        String pending = repair(org, "20261201093000");
        String second = repair(org, "20261202083000");
        String third = repair(org, "20261203083000");
        // The first record is confirmed singly with status 1 and a dealer, and the second and
        // third by the batch call; the pending one is left untouched.
        change("confirm", "primaryKey", first, "confirmStatus", "1", "dealer", "张经理");
        change("confirm/batch", "primaryKeys", second + "," + third, "confirmStatus", "1", "dealer", "李");
        // only pending records are confirmed, only confirmed ones finished, and not before the day they were reported
        change("confirm", "primaryKey", first, "confirmStatus", "2", "dealer", "乙");
        // first is finished on a date after its report day, so it reaches status 3 and keeps the
        // dealer of its first confirm, since the repeat confirm was ignored.
        change("finish", "primaryKey", first, "finishDate", "20261205");
        // The batch date equals second's report day, so second finishes. third was reported a day
        // later and keeps status 1, and pending, never confirmed, keeps 0.
        change("finish/batch", "primaryKeys", second + "," + third + "," + pending, "finishDate", "20261202");

        // Page 1 of size 2 holds the two newest of the org's four records, third then second, so
        // the page runs newest report first while total still counts all four.
        JSONObject page = form(post(REPAIR + "page"), "orgId", org, "pageIndex", "1", "pageSize", "2",
            "startTime", "20261201000000", "endTime", "20261231000000").getJSONObject("data");
        assertEquals(4, page.getJSONObject("pageInfo").getIntValue("total"));
        JSONArray items = page.getJSONArray("items");
        assertEquals(third, items.getJSONObject(0).getString("id"));
        assertEquals(1, items.getJSONObject(0).getIntValue("status"));
        assertEquals("20261202", items.getJSONObject(1).getString("finishDate"));
        assertEquals(3, byPk(first).getIntValue("status"));
        assertEquals("张经理", byPk(first).getString("dealer"));
        assertEquals(0, byPk(pending).getIntValue("status"));
    }

    @Test
    void badParametersAreRefused() throws Exception {
        int invalid = ApiCodeEnum.INVALID_PARAMS.value();
        // A period whose start is after its end, reused for the repair page and the misinformation
        // list.
        String[] reversed = {"startTime", "20261202000000", "endTime", "20261201000000", "orgId", "o", "monitorIds", newId()};
        // Refused in turn: a batch with a non-id key, a finish date far in the future, the
        // reversed period on two endpoints, a non-id monitor, and a status page sent without
        // paging values.
        assertEquals(invalid, change("confirm/batch", "primaryKeys", newId() + ",x", "confirmStatus", "1", "dealer", "甲"));
        assertEquals(invalid, change("finish", "primaryKey", newId(), "finishDate", "29991231"));
        assertEquals(invalid, form(post(REPAIR + "page"), reversed).getIntValue("code"));
        assertEquals(invalid, form(post("/api/adas/misinformation/list"), reversed).getIntValue("code"));
        assertEquals(invalid, form(post("/api/adas/device/vehicle/status/info"), "monitorId", "abc").getIntValue("code"));
        assertEquals(invalid, form(post("/api/adas/device/vehicle/status/page"), "orgId", "o").getIntValue("code"));
    }
}
