/*
 * Checks the risk report, risk handling and evidence endpoints against rows seeded before each
 * case: two risks on different vehicles, three events and one media row per event. Reads check
 * ordering, the grouping of events and media under their risks, and the v1.1 variants. Writes save
 * risk, event and media handling and read it back, update an event's attachment status, and refuse
 * malformed ids. Ids go out as JSON string arrays, or as quoted base64 of the id bytes where an
 * endpoint wants a single id in that form.
 */
package com.zw.api.adasreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;
import com.zw.db.hbase.util.UuidUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class AdasRiskReportTest extends ApiTestBase {

    @Autowired
    private DataSource dataSource;

    /** 两辆车: risk1 有事件 event1(媒体 media1)、event2(媒体 media2), risk2 有事件 event3(媒体 media3) */
    private final String risk1 = newId(), risk2 = newId(), event1 = newId(), event2 = newId(), event3 = newId();

    private final String media1 = newId(), media2 = newId(), media3 = newId();

    @BeforeEach
    void seed() throws Exception {
        // Both risks start with status 1; risk1 warns at 1000 and risk2 at 2000.
        String risk = "UPSERT INTO RISK (ID, VEHICLE_ID, BRAND, WARNING_TIME, STATUS) VALUES (?,?,?,?,1)";
        upsert(risk, id(risk1), id(newId()), "粤A1", 1000L);
        upsert(risk, id(risk2), id(newId()), "粤A2", 2000L);
        String event = "UPSERT INTO RISK_EVENT (ID, RISK_ID, EVENT_CODE, EVENT_TIME) VALUES (?,?,?,?)";
        // event2 is written before event1, so the event1-then-event2 order expected later must
        // come from event time, 1010 before 1020, and not from insertion order.
        upsert(event, id(event2), id(risk1), (byte) 2, 1020L);
        upsert(event, id(event1), id(risk1), (byte) 1, 1010L);
        upsert(event, id(event3), id(risk2), (byte) 3, 2010L);
        // 媒体表中风险、事件 id 为字符串
        String media = "UPSERT INTO RISK_MEDIA (ID, RISK_ID, RISK_EVENT_ID, TYPE, URL, RISK_TIME) VALUES (?,?,?,?,?,?)";
        upsert(media, id(media1), risk1, event1, (byte) 0, "u1", 1010L);
        upsert(media, id(media2), risk1, event2, (byte) 2, "u2", 1020L);
        upsert(media, id(media3), risk2, event3, (byte) 0, "u3", 2010L);
    }

    private void upsert(String sql, Object... values) throws Exception {
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
            // The connection does not turn on auto-commit here, so the row is committed
            // explicitly.
            connection.commit();
        }
    }

    private static byte[] id(String id) {
        return UuidUtils.getBytesFromStr(id);
    }

    private static String ids(String... ids) {
        // For example, ids("a", "b") gives ["a","b"], the JSON array form the list endpoints
        // parse.
        return JSON.toJSONString(Arrays.asList(ids));
    }

    /** 单个 id 按控制器的要求以 JSON 字节数组(base64 字符串)传 */
    private static String bytes(String id) {
        return "\"" + Base64.getEncoder().encodeToString(id(id)) + "\"";
    }

    /** servletPath 同真实请求, ConcurrentFilter 才能区分参数相同的不同接口 */
    private JSONObject api(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(url).servletPath(url);
        // Parameters are name, value pairs; an odd count runs past the end of the array.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    @Test
    void risksAreReportedWithTheirEventsAndMedia() throws Exception {
        // Asked for risk2 then risk1, the reply puts risk1 first, and risk1's events come event1
        // then event2 despite the insertion order; the v1.1 list leaves events out.
        JSONArray risks = api("/api/adas/report/riskList", "riskIds", ids(risk2, risk1)).getJSONArray("data");
        assertEquals(risk1, risks.getJSONObject(0).getString("riskId"));
        assertEquals(Arrays.asList(event1, event2), risks.getJSONObject(0).getJSONArray("events").stream()
            .map(event -> ((JSONObject) event).getString("eventId")).collect(Collectors.toList()));
        assertEquals(1, risks.getJSONObject(1).getJSONArray("events").size());
        assertNull(api("/api/adas/report/riskList/v1.1", "riskIds", ids(risk1)).getJSONArray("data").getJSONObject(0).get("events"));

        // Single-risk lookups take the base64 form, while getRiskStatus takes the plain id text
        // and returns the seeded status 1.
        JSONObject report = api("/api/adas/report/searchRiskReportFormById", "riskId", bytes(risk2)).getJSONObject("data");
        assertEquals("粤A2", report.getString("brand"));
        assertEquals(media3, report.getJSONArray("medias").getJSONObject(0).getString("id"));
        // risk1 has two events with one media each, so its report carries 2 media, and its
        // evidence URLs come back as the JSON text of u1 and u2 in event order.
        assertEquals(2, api("/api/adas/report/getRiskReportsByIds", "riskIds", ids(risk1)).getJSONArray("data")
            .getJSONObject(0).getJSONArray("medias").size());
        assertEquals("[\"u1\",\"u2\"]", api("/api/adas/report/getRiskEvidenceUrl", "riskId", bytes(risk1)).getString("data"));
        assertEquals(1, api("/api/adas/report/getRiskStatus", "riskId", risk1).getIntValue("data"));
        assertEquals(2, api("/api/adas/report/getMediaByIds", "mediaIds", ids(media1, media2)).getJSONArray("data").size());
    }

    @Test
    void eventsCarryRiskInfoMediaAndExportGroupsThemByRisk() throws Exception {
        // An event carries its risk's brand and id; the v1.1 list also attaches the event's media.
        JSONObject event = api("/api/adas/report/eventList", "eventIds", ids(event3)).getJSONArray("data").getJSONObject(0);
        assertEquals("粤A2", event.getString("brand"));
        assertEquals(risk2, event.getString("riskId"));
        assertEquals("u2", api("/api/adas/report/eventList/v1.1", "eventIds", ids(event2)).getJSONArray("data")
            .getJSONObject(0).getJSONArray("medias").getJSONObject(0).getString("url"));

        // Export groups the asked events by risk. risk1's group comes first and holds only event2,
        // since event1 was not asked for, while event3 sits in the second group.
        JSONArray export = api("/api/adas/report/getExportData", "eventIds", ids(event3, event2)).getJSONArray("data");
        assertEquals(2, export.size());
        assertEquals(event2, export.getJSONObject(0).getJSONArray("events").getJSONObject(0).getString("eventId"));
        assertEquals(1, export.getJSONObject(0).getJSONArray("events").size());
    }

    @Test
    void savedHandlingShowsInRiskListsAndDisposeRecords() throws Exception {
        // Saves risk1's handling at time 5000 with event1 listed, then event2's own handling at
        // 4000, then media1's handling with a driver name.
        api("/api/riskManage/intelligence/save/risk/deal/infos", "nowStr", "5000", "dealInfoStr", "{\"riskId\":\"" + risk1
            + "\",\"status\":3,\"dealer\":\"王五\",\"riskResult\":1,\"events\":[{\"eventId\":\"" + event1 + "\",\"status\":3}]}");
        api("/api/riskManage/intelligence/save/risk/event/deal/infos", "hBaseRiskDealStr",
            "{\"eventId\":\"" + event2 + "\",\"status\":2,\"dealer\":\"赵六\",\"dealTime\":4000}");
        api("/api/riskManage/intelligence/save/risk/media/deal/infos", "mediaIdsStr", "[" + bytes(media1) + "]",
            "statusStr", "3", "nameStr", "\"王五\"", "riskResultStr", "1", "driverNameStr", "\"张三\"");

        JSONObject risk = api("/api/adas/report/riskList", "riskIds", ids(risk1)).getJSONArray("data").getJSONObject(0);
        // The risk takes status 3 and the nowStr time as its deal time, and event1 takes the
        // risk's dealer.
        assertEquals(3, risk.getIntValue("status"));
        assertEquals(5000, risk.getLongValue("dealTime"));
        assertEquals("王五", risk.getJSONArray("events").getJSONObject(0).getString("dealer"));
        // Dispose records run by deal time, event2 at 4000 before event1 at 5000; risk2 was never
        // handled and has none.
        JSONArray records = api("/api/adas/report/getRiskDisposeRecordsById", "riskId", bytes(risk1)).getJSONArray("data");
        assertEquals(event2, records.getJSONObject(0).getString("eventId"));
        assertEquals(event1, records.getJSONObject(1).getString("eventId"));
        assertEquals(0, api("/api/adas/report/getRiskDisposeRecordsById", "riskId", bytes(risk2)).getJSONArray("data").size());
        JSONObject media = api("/api/adas/report/getMediaList", "mediaIds", ids(media1)).getJSONArray("data").getJSONObject(0);
        assertEquals("张三", media.getString("driverName"));
        assertEquals(3, media.getIntValue("dealStatus"));

        // eventMap names only code 1, so event1 gets that name and event2, with code 2, gets none.
        JSONArray shown = api("/api/riskManage/intelligence/riskList", "eventIds", ids(event1, event2), "eventMap", "{\"1\":\"闭眼\"}")
            .getJSONArray("data");
        assertEquals("闭眼", shown.getJSONObject(0).getString("eventName"));
        assertNull(shown.getJSONObject(1).get("eventName"));
    }

    @Test
    void v1DealHandlesTheRiskWithAllItsEventsAndMedia() throws Exception {
        // The v1.1 save carries no events list, yet both of risk1's events and their media take
        // its status 4, time 6000 and dealer, while risk2 stays at status 1.
        api("/api/riskManage/intelligence/save/risk/deal/infos/v1.1", "nowStr", "6000",
            "dealInfoStr", "{\"riskId\":\"" + risk1 + "\",\"status\":4,\"dealer\":\"孙七\",\"riskResult\":0}");
        JSONArray events = api("/api/riskManage/intelligence/riskList/v1.1", "eventIds", ids(event1, event2), "eventMap", "{}")
            .getJSONArray("data");
        for (Object item : events) {
            JSONObject event = (JSONObject) item;
            assertEquals(4, event.getIntValue("dealStatus"));
            assertEquals(6000, event.getLongValue("dealTime"));
            assertEquals("孙七", event.getJSONArray("medias").getJSONObject(0).getString("dealer"));
        }
        assertEquals(4, api("/api/adas/report/getRiskStatus", "riskId", risk1).getIntValue("data"));
        assertEquals(1, api("/api/adas/report/getRiskStatus", "riskId", risk2).getIntValue("data"));
    }

    @Test
    void evidenceGroupsMediaUnderTheirRisks() throws Exception {
        // Media from two risks are grouped per risk with risk1 first, even though media3 was asked
        // first; each group lists its events and media.
        JSONArray records = api("/api/adas/riskEvidence/getEvidenceMediaList", "ids", ids(media3, media2)).getJSONArray("data");
        assertEquals(risk1, records.getJSONObject(0).getString("riskId"));
        assertEquals(event2, records.getJSONObject(0).getJSONArray("events").getJSONObject(0).getString("eventId"));
        assertEquals(media3, records.getJSONObject(1).getJSONArray("medias").getJSONObject(0).getString("id"));

        // Looked up by event1, the record holds risk1 with only event1's media, not media2 of the
        // same risk; an unknown event gives null data.
        JSONObject record = api("/api/adas/riskEvidence/getEvidenceByRiskEventId", "eventId", bytes(event1)).getJSONObject("data");
        assertEquals(risk1, record.getString("riskId"));
        assertEquals("u1", record.getJSONArray("medias").getJSONObject(0).getString("url"));
        assertEquals(1, record.getJSONArray("medias").size());
        assertNull(api("/api/adas/riskEvidence/getEvidenceByRiskEventId", "eventId", bytes(newId())).get("data"));
        assertEquals("u3", api("/api/adas/riskEvidence/queryEvidenceMediaInfo", "mediaIds", ids(media3))
            .getJSONArray("data").getJSONObject(0).getString("url"));
    }

    @Test
    void attachmentStatusIsUpdatedOnlyForExistingEvents() throws Exception {
        // An existing event's attachment status is set and then shown by the event list.
        assertTrue(api("/api/adas/report/updateEventAttachmentStatus", "eventId", bytes(event3), "attachmentStatus", "2")
            .getBooleanValue("data"));
        assertEquals(2, api("/api/adas/report/eventList", "eventIds", ids(event3)).getJSONArray("data")
            .getJSONObject(0).getIntValue("attachmentStatus"));
        // An unknown event id gives false and creates no event row, so the list for it stays
        // empty.
        String unknown = newId();
        assertFalse(api("/api/adas/report/updateEventAttachmentStatus", "eventId", bytes(unknown), "attachmentStatus", "2")
            .getBooleanValue("data"));
        assertEquals(0, api("/api/adas/report/eventList", "eventIds", ids(unknown)).getJSONArray("data").size());
    }

    @Test
    void badIdsAreRefused() throws Exception {
        // Each call gets code 20000: a non-id risk id, no riskIds at all, an empty array, a non-id
        // inside an array, unterminated JSON, and a media id string the endpoint does not accept
        // as an id.
        assertEquals(20000, api("/api/adas/report/getRiskStatus", "riskId", "abc").getIntValue("code"));
        assertEquals(20000, api("/api/adas/report/riskList").getIntValue("code"));
        assertEquals(20000, api("/api/adas/report/eventList/v1.1", "eventIds", "[]").getIntValue("code"));
        assertEquals(20000, api("/api/riskManage/intelligence/riskList", "eventIds", "[\"abc\"]").getIntValue("code"));
        assertEquals(20000, api("/api/riskManage/intelligence/riskList/v1.1", "eventIds", "[abc").getIntValue("code"));
        assertEquals(20000, api("/api/adas/riskEvidence/queryEvidenceMediaInfo", "mediaIds", "[\"AAEC\"]").getIntValue("code"));
    }
}
