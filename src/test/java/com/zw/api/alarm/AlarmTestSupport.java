/*
 * Base for the alarm endpoint tests: it writes rows straight into the Phoenix tables over JDBC and
 * sends MockMvc requests whose form parameters come as flat name, value arrays. alarm() builds an
 * UPSERT into ALARM_HANDLE from six fixed columns plus optional extra pairs, and passes it to
 * upsert(), which binds the values, executes and commits on a connection of its own. send() copies
 * the pairs into request parameters and hands the request to call() from ApiTestBase; post() fixes
 * the method to POST.
 */
package com.zw.api.alarm;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Writes alarms through Phoenix UPSERT and calls the endpoints with form parameters.
 */
abstract class AlarmTestSupport extends ApiTestBase {

    /**
     * Injected by Spring; each upsert() takes its own connection from it.
     */
    @Autowired
    protected DataSource dataSource;

    /**
     * An unhandled alarm starting at start (yyyyMMddHHmmss), lasting seconds; more columns as name, value pairs.
     */
    protected void alarm(String monitorId, String orgId, int type, String start, long seconds, Object... columns) throws Exception {
        // The start is turned into epoch seconds, and the end is stored as start plus seconds,
        // e.g. 20261103080000 with 30 s ends at 08:00:30.
        long second = QueryUtil.toSecond(start, QueryUtil.TIME_PATTERN);
        StringBuilder names = new StringBuilder("MONITOR_ID, ORG_ID, ALARM_TYPE, ALARM_START_TIME, ALARM_END_TIME, STATUS");
        List<Object> values = new ArrayList<>(Arrays.asList(UuidUtils.getBytesFromStr(monitorId), orgId, type, second, second + seconds, 0));
        // Extra columns are read in pairs; an odd count makes columns[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columns.length; i += 2) {
            names.append(", ").append(columns[i]);
            values.add(columns[i + 1]);
        }
        // One ? per value: the six fixed columns and two extra pairs give eight placeholders.
        upsert("UPSERT INTO ALARM_HANDLE (" + names + ") VALUES (?" + ", ?".repeat(values.size() - 1) + ")", values.toArray());
    }

    protected void upsert(String sql, Object... values) throws Exception {
        // try-with-resources closes the statement and the connection even if executeUpdate throws.
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
            // If the connection does not auto-commit, the upserted row would be lost without this
            // commit when the connection closes.
            connection.commit();
        }
    }

    /**
     * Params are given as name, value pairs.
     */
    protected JSONObject send(HttpMethod method, String url, String... params) throws Exception {
        // Parameters are read in pairs, the same as in alarm(); an odd count throws on params[i +
        // 1].
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.request(method, url);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    protected JSONObject post(String url, String... params) throws Exception {
        return send(HttpMethod.POST, url, params);
    }
}
