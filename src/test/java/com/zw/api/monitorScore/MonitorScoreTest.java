/*
 * Checks that the risk-event endpoint joins a RISK_EVENT row to its RISK row and names the event
 * from a supplied code map. It seeds one row of each, posts the event id and compares the whole
 * reply data.
 */
package com.zw.api.monitorScore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.zw.api.ApiTestBase;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MonitorScoreTest extends ApiTestBase {

    @Test
    void riskEventsAreReadWithTheirRiskAndName(@Autowired DataSource dataSource) throws Exception {
        // ids[0] is the vehicle, ids[1] the risk and ids[2] the event.
        String[] ids = {newId(), newId(), newId()};
        List<byte[]> bytes = UuidUtils.getBytesListByStr(Arrays.asList(ids));
        try (Connection connection = dataSource.getConnection(); PreparedStatement risk = connection.prepareStatement(
            "UPSERT INTO RISK (ID, RISK_LEVEL) VALUES (?, 2)"); PreparedStatement event = connection.prepareStatement(
                "UPSERT INTO RISK_EVENT (ID, RISK_ID, VEHICLE_ID, EVENT_CODE, EVENT_TIME) VALUES (?, ?, ?, 1, ?)")) {
            // Auto-commit applies each upsert at once, so no commit call follows.
            connection.setAutoCommit(true);
            risk.setBytes(1, bytes.get(1));
            risk.executeUpdate();
            for (int i = 0; i < 3; i++) {
                // Binds the bytes in reverse: parameter 1 (ID) gets ids[2], parameter 2 (RISK_ID)
                // gets ids[1] and parameter 3 (VEHICLE_ID) gets ids[0].
                event.setBytes(i + 1, bytes.get(2 - i));
            }
            event.setLong(4, QueryUtil.toSecond("20261201080000", QueryUtil.TIME_PATTERN));
            event.executeUpdate();
        }
        // alarmIdsStr carries only the event's bytes as JSON. eventName comes from eventMaps by
        // code 1, and riskLevel 2 comes from the joined risk row.
        assertEquals(JSON.parse("[{eventId:'" + ids[2] + "',riskId:'" + ids[1] + "',monitorId:'" + ids[0] + "',eventCode:1,"
            + "eventName:'闭眼',eventTime:'20261201080000',riskLevel:2}]"), call(post(
            "/api/monitor/score/select/riskEvent/from/hbase").param("eventMaps", "{'1':'闭眼'}")
            .param("alarmIdsStr", JSON.toJSONString(bytes.subList(2, 3)))).get("data"));
    }
}
