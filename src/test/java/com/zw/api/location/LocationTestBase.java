/*
 * Test base that writes positions and sends form requests. position() turns alternating
 * column-name and value arguments into one committed POSITIONAL upsert. point() puts speed,
 * mileage, longitude and a fixed latitude of 23.0 in front of the caller's columns and hands them
 * to position(). send() attaches alternating parameters and then runs the inherited call().
 * Subclasses write rows first and query afterwards; each write is committed before it returns.
 */
package com.zw.api.location;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;
import com.zw.db.hbase.util.UuidUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Writes POSITIONAL rows through Phoenix and posts form requests.
 */
abstract class LocationTestBase extends ApiTestBase {

    /**
     * 2026-12-01 08:00:00 UTC
     */
    protected static final long T0 = 1796112000L;

    /**
     * Seconds in one day, 24 x 3600, for offsets from T0.
     */
    protected static final long DAY = 86400;

    /**
     * Injected by Spring; each write opens and closes its own connection from it.
     */
    @Autowired
    private DataSource dataSource;

    /**
     * One position of vehicleId at vtime named "M" + its first 4 characters; columns are given as name, value pairs.
     */
    protected void position(String vehicleId, long vtime, Object... columns) throws Exception {
        StringBuilder names = new StringBuilder("VEHICLE_ID, VTIME, MONITOR_NAME");
        StringBuilder marks = new StringBuilder("?, ?, ?");
        // Even indexes hold column names, so columns must alternate name and value, e.g. ("SPEED",
        // 30.0, "GPS_MILE", 12.5).
        for (int i = 0; i < columns.length; i += 2) {
            names.append(", ").append(columns[i]);
            marks.append(", ?");
        }
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(
            "UPSERT INTO POSITIONAL (" + names + ") VALUES (" + marks + ")")) {
            statement.setBytes(1, UuidUtils.getBytesFromStr(vehicleId));
            statement.setLong(2, vtime);
            // vehicleId needs at least four characters; "ab12-..." gives the name "Mab12".
            statement.setString(3, "M" + vehicleId.substring(0, 4));
            for (int i = 1; i < columns.length; i += 2) {
                // Values land after the three fixed parameters: i = 1 binds parameter 4 and i = 3
                // binds parameter 5.
                statement.setObject(4 + i / 2, columns[i]);
            }
            statement.executeUpdate();
            // Committed so the row is visible to the request issued next.
            connection.commit();
        }
    }

    /**
     * A located position with speed (km/h) and terminal mileage (km).
     */
    protected void point(String vehicleId, long vtime, double speed, double mile, double longitude, Object... columns)
        throws Exception {
        Object[] all = new Object[columns.length + 8];
        // These are four fixed pairs; the caller's columns follow from index 8, so position()
        // binds them after LATITUDE.
        System.arraycopy(new Object[] {"SPEED", speed, "GPS_MILE", mile, "LONGITUDE", longitude, "LATITUDE", 23.0}, 0, all, 0, 8);
        System.arraycopy(columns, 0, all, 8, columns.length);
        position(vehicleId, vtime, all);
    }

    protected JSONObject send(MockHttpServletRequestBuilder request, String... params) throws Exception {
        // params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }
}
