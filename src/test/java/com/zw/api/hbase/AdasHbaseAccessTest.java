/*
 * Drives the ADAS risk, risk event and risk media endpoints and the lookup of a risk event by a
 * forwarded alarm. Rows are either written by UPSERT or sent to the update endpoints as a JSON
 * array in the param parameter, then read back by id through the info and list endpoints. The
 * assertions check that updated fields show up in reads, how some fields are renamed or scaled,
 * the order of list results, and the INVALID_PARAMS code for bad ids.
 */
package com.zw.api.hbase;

import static com.zw.db.hbase.util.UuidUtils.getBytesFromStr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ApiCodeEnum;

import org.junit.jupiter.api.Test;

class AdasHbaseAccessTest extends HbaseTestBase {

    private final String risk = newId();

    /**
     * Gets only a level, a warning time and a video flag; its reads are compared against risk's.
     */
    private final String otherRisk = newId();

    private final String event = newId();

    /**
     * Never upserted: its only write is the picture flag update, yet the event list below still
     * returns both events.
     */
    private final String otherEvent = newId();

    @Test
    void updatesAreShownByRiskEventAndMediaReads() throws Exception {
        // risk has a number, a driver and a warning time of DAY; otherRisk has level 3 and warns
        // 60 s later.
        upsert("UPSERT INTO RISK(ID, RISK_NUMBER, WARNING_TIME, DRIVER_NAME) VALUES (?, 'R1', ?, '张三')", getBytesFromStr(risk), DAY);
        upsert("UPSERT INTO RISK(ID, RISK_LEVEL, WARNING_TIME) VALUES (?, 3, ?)", getBytesFromStr(otherRisk), DAY + 60);
        // The update sends status, deal user and result for risk only.
        call("adas/risk/update", "param", "[{\"id\":\"" + risk + "\",\"status\":1,\"dealUser\":\"adm\",\"riskResult\":2}]");
        call("adas/risk/updateRiskMediaFlag", "param", "[{\"id\":\"" + otherRisk + "\",\"videoFlag\":1}]");
        JSONArray risks = call("adas/risk/getRiskList", "riskIds", "[\"" + otherRisk + "\",\"" + risk + "\"]")
            .getJSONArray("data");
        // risk comes back at index 0 although the request names otherRisk first.
        assertEquals(risk, risks.getJSONObject(0).getString("id"));
        // The warning time written in seconds is returned in milliseconds.
        assertEquals(DAY * 1000, risks.getJSONObject(0).getLongValue("warningTime"));
        // The dealUser sent to update is read back as dealId.
        assertEquals("adm", risks.getJSONObject(0).getString("dealId"));
        assertEquals(2, risks.getJSONObject(0).getIntValue("riskResult"));
        // risk was never given a level, and it reads as "0".
        assertEquals("0", risks.getJSONObject(0).getString("riskLevel"));
        assertEquals(1, risks.getJSONObject(1).getIntValue("videoFlag"));
        assertEquals("张三", call("adas/risk/driver", "riskId", risk).getJSONObject("data").getString("driverName"));

        upsert("UPSERT INTO RISK_EVENT(ID, RISK_ID, EVENT_TIME) VALUES (?, ?, ?)", getBytesFromStr(event),
            getBytesFromStr(risk), DAY);
        call("adas/risk_event/update", "param", "[{\"id\":\"" + event + "\",\"status\":1,\"remark\":\"已提醒\"}]");
        call("adas/risk_event/updateEventMediaFlag", "param", "[{\"id\":\"" + otherEvent + "\",\"picFlag\":1}]");
        JSONObject info = call("adas/risk_event/info", "riskEventId", event).getJSONObject("data");
        assertEquals(risk, info.getString("riskId"));
        assertEquals("已提醒", info.getString("remark"));
        JSONArray events = call("adas/risk_event/list", "riskEventIds", "[\"" + event + "\",\"" + otherEvent + "\"]")
            .getJSONArray("data");
        assertEquals(2, events.size());

        // Template for one media object: id, numeric mediaId and name are filled in by
        // String.format, and risk and type are fixed.
        String media = "{\"id\":\"%s\",\"mediaId\":%d,\"riskId\":\"" + risk + "\",\"mediaName\":\"%s\",\"type\":0}";
        String first = newId();
        String second = newId();
        call("adas/risk_media/updateMedia", "param", "[" + String.format(media, first, 1, "a.jpg") + ","
            + String.format(media, second, 2, "b.jpg") + "]");
        // Updates only the second media.
        call("adas/risk_media/update", "param", "[{\"id\":\"" + second + "\",\"status\":1,\"dealer\":\"adm\"}]");
        JSONObject mediaInfo = call("adas/risk_media/info", "mediaId", second).getJSONObject("data");
        assertEquals("b.jpg", mediaInfo.getString("mediaName"));
        assertEquals(1, mediaInfo.getIntValue("status"));
        JSONArray medias = call("adas/risk_media/list", "mediaIds", "[\"" + second + "\",\"" + first + "\"]")
            .getJSONArray("data");
        // The first media comes back first although the request names the second first.
        assertEquals(first, medias.getJSONObject(0).getString("id"));
        assertEquals(risk, medias.getJSONObject(1).getString("riskId"));
    }

    @Test
    void riskEventOfForwardedAlarmIsFoundByTimeAndTypes() throws Exception {
        String monitor = newId();
        String plat = newId();
        String record = "{\"monitorIdStr\":\"" + monitor + "\",\"platIdStr\":\"" + plat
            + "\",\"alarmType\":%d,\"time\":%d,\"riskEventId\":\"%s\"}";
        // Two forward records of one monitor and platform: type 65 at DAY + 10 pointing to event,
        // and type 66 at DAY + 20 pointing to otherEvent.
        call("alarm/alarm_forward_info_middle/batchUpdateStatus", "param", "[" + String.format(record, 65, DAY + 10, event)
            + "," + String.format(record, 66, DAY + 20, otherEvent) + "]");
        assertEquals(event, call("adas/alarm_forward_info_middle/getRiskEventId", "monitorId", monitor, "platId", plat,
            "alarmType", 65, "startTime", DAY + 10).getJSONObject("data").getString("riskEventId"));
        // With types 66 and 65 and a start of DAY + 11, the type 65 record at DAY + 10 is too
        // early, and the type 66 record gives otherEvent.
        assertEquals(otherEvent, call("adas/alarm_forward_info_middle/getRiskEventId/v1.1", "monitorId", monitor,
            "platId", plat, "alarmType", "66,65", "startTime", DAY + 11).getJSONObject("data").getString("riskEventId"));
    }

    @Test
    void badIdsAreRefused() throws Exception {
        int invalid = ApiCodeEnum.INVALID_PARAMS.value();
        // Refused in turn: an empty event id, the id 123, and a blank media id list.
        assertEquals(invalid, call("adas/risk_event/info", "riskEventId", "").getIntValue("code"));
        assertEquals(invalid, call("adas/risk/driver", "riskId", "123").getIntValue("code"));
        assertEquals(invalid, call("adas/risk_media/list", "mediaIds", " ").getIntValue("code"));
    }
}
