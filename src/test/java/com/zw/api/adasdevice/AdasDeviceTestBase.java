/*
 * Adds seeding and request helpers for the ADAS tests. Rows are written straight through the
 * Phoenix data source. Ids are turned into the byte and base64 forms the tables and endpoints
 * take, and time strings into seconds.
 */
package com.zw.api.adasdevice;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Base64;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

abstract class AdasDeviceTestBase extends ApiTestBase {

    @Autowired
    private DataSource dataSource;

    /**
     * Writes one row straight through Phoenix, committed at once.
     */
    protected void upsert(String sql, Object... values) throws Exception {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            // Auto-commit makes the single update persist without an explicit commit.
            connection.setAutoCommit(true);
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    /**
     * Sends the request with the name, value pairs as form parameters.
     */
    protected JSONObject form(MockHttpServletRequestBuilder request, String... params) throws Exception {
        // params are read as name, value pairs; an odd count makes params[i + 1] run past the end
        // and throw.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    protected static byte[] id(String uuid) {
        return UuidUtils.getBytesFromStr(uuid);
    }

    protected static String base64(String uuid) {
        // Base64 text of the id bytes, the form some endpoints take ids in.
        return Base64.getEncoder().encodeToString(id(uuid));
    }

    protected static long second(String time) {
        return QueryUtil.toSecond(time, QueryUtil.TIME_PATTERN);
    }

    protected void position(String vehicleId, String time, double mile) throws Exception {
        // Writes one position row with a fixed speed of 40.0 and the given mileage; the driving
        // tests take mileage differences between such rows.
        upsert("UPSERT INTO POSITIONAL (VEHICLE_ID, VTIME, SPEED, GPS_MILE) VALUES (?, ?, 40.0, ?)", id(vehicleId), second(time),
            mile);
    }
}
