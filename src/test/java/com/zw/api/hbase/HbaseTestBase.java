package com.zw.api.hbase;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Seeds rows through Phoenix and posts form parameters to api/hbase. */
abstract class HbaseTestBase extends ApiTestBase {

    /** 2026-12-01 00:00 (system time zone) in seconds */
    static final long DAY = LocalDate.of(2026, 12, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

    @Autowired
    private DataSource dataSource;

    void upsert(String sql, Object... values) throws Exception {
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
            connection.commit();
        }
    }

    /**
     * POSTs name/value pairs to api/hbase/{path}; the servlet path set as a server sets it keeps
     * ConcurrentFilter from taking two paths with the same parameters for one request.
     */
    JSONObject call(String path, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/api/hbase/" + path).servletPath("/api/hbase/" + path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), params[i + 1].toString());
        }
        return call(request);
    }
}
