/*
 * Checks sensor reports computed from eight POSITIONAL rows seeded once for the class. ROWS holds
 * each row's monitor, minute offset and column values, and seed() upserts them. One parameterized
 * test posts each report for monitor A over both days and compares only the fields that the
 * expected JSON names. A blank expected value means the request must be refused with code 20000
 * and null data; otherwise the code must be 10000.
 */
package com.zw.api.sensor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Minutes after 12-01 08:00: A every 10 minutes, after an offline gap and on 12-02; B twice. A sorts first.
 */
class SensorReportTest extends ApiTestBase {

    /**
     * A fresh id with its first hex digit forced to 0, while B's is forced to f, which fixes their
     * order when rows are sorted by key.
     */
    private static final String A = "0" + newId().substring(1);

    private static final String B = "f" + newId().substring(1);

    /**
     * After the id and minute, the values follow the upsert's columns from GPS_MILE on; shorter
     * rows leave the remaining columns null.
     */
    private static final Object[][] ROWS = {
        {A, 0, 1000, 100, 3000, 800, 1500, 2000, 500, "1", "1,0", 1, "20.5,10", "40,50", "1000", "2.2,2.4", "30,32"},
        {A, 10, 1010, 95, 3010, 803, 2000, 2010.5, 502, "2", "2,0", 3, "22.5,11", "42,", "1500", "2.4,2.6", "35,31"},
        {A, 20, 1020, 98, 3020, 806, 2500, 2021, 504, "0", "1", 0, "24.5", "44,55", "500", "2.0,2.5", "33,"},
        {A, 30, 1030, 148, 3030, 809, 1000, 2030, 506, "1", "0", 1, "21", "41", "800"},
        {A, 150, 1060, 140, 3060, 815, null, 2060, 512, "1", "1", 1},
        {A, 1440, 1100, 120, 3100, 820, 1800, 2100, 520, "2", "1", 0, "18", "60", "900", "2.1", "28"},
        {B, 60, 500, 60, 100, 20, 1200},
        {B, 90, 540, 52, 140, 26, 1600}};

    /**
     * Static and run once, with the data source resolved through Spring's JUnit extension, so the
     * ids must be static too.
     */
    @BeforeAll
    static void seed(@Autowired DataSource dataSource) throws Exception {
        try (Connection connection = dataSource.getConnection(); PreparedStatement upsert = connection.prepareStatement(
            "UPSERT INTO POSITIONAL (VEHICLE_ID, VTIME, GPS_MILE, OIL_MASS, OBD_MILE, OBD_OIL_CONSUME, OBD_ENGINE_SPEED,"
                + " SENSOR_MILE, OIL_CONSUME, ROTATION_STATUS, WORK_STATUS, IO_STATUS, TEMPERATURE, HUMIDITY, LOAD_WEIGHT,"
                + " TYRE_PRESSURE, TYRE_TEMPERATURE) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
            // Auto-commit applies each upsert without a commit call.
            connection.setAutoCommit(true);
            for (Object[] row : ROWS) {
                upsert.setBytes(1, UuidUtils.getBytesFromStr((String) row[0]));
                upsert.setLong(2, QueryUtil.toSecond("20261201080000", QueryUtil.TIME_PATTERN) + (int) row[1] * 60);
                for (int i = 2; i < 17; i++) {
                    // Row index i binds parameter i + 1, because parameter 2 is the time computed
                    // above.
                    upsert.setObject(i + 1, i < row.length ? row[i] : null);
                }
                upsert.executeUpdate();
            }
        }
    }

    // checks only the keys that expected names, arrays item by item
    private static void assertSubset(Object expected, Object actual) {
        if (expected instanceof JSONObject) {
            ((JSONObject) expected).forEach((key, value) -> assertSubset(value, ((JSONObject) actual).get(key)));
        } else if (expected instanceof JSONArray) {
            // Arrays must match in length, and an empty object in expected accepts any element.
            assertEquals(((JSONArray) expected).size(), ((JSONArray) actual).size());
            for (int i = 0; i < ((JSONArray) expected).size(); i++) {
                assertSubset(((JSONArray) expected).get(i), ((JSONArray) actual).get(i));
            }
        } else {
            // A null expected value requires null actual data.
            assertEquals(expected, actual);
        }
    }

    /**
     * Worked values: A's day-one temperatures 20.5, 22.5, 24.5 and 21 average 22.125, shown as
     * 22.13. Loads 1000, 1500, 500 and 800 average 950. OBD mileage from 3000 to 3100 gives 100
     * km, and engine speeds 1500, 2000, 2500, 1000 and 1800 average 1760, with the null skipped. B
     * uses 60 - 52 = 8 over 40 km, which is 20.0 per 100 km.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "temp/list|sensorNo=1|[{day:'20261201',count:4,max:24.5,min:20.5,average:22.13},{day:'20261202'}]",
        // empty and missing channels are skipped
        "humidity/list|sensorNo=2|[{count:2,max:55.0}]",
        "load/list|sensorNo=1|[{average:950.0},{average:900.0}]",
        // the offline gap after 08:30 counts for no status
        "veer/list|sensorNo=1|[{day:'20261201',stopDuration:600,forwardDuration:600,reverseDuration:600}]",
        "work_hour/list|sensorNo=1|[{haltDuration:0,workDuration:1200,idleDuration:600}]",
        "io/list||[{ioNo:1,openDuration:1200,closeDuration:600},{ioNo:2,openDuration:600}]",
        "mileage/list||[{sensorMileage:60.0,gpsMileage:60.0},{gpsMileage:0.0}]",
        "tyre/list||[{maxPressure:2.4,minPressure:2.0,maxTemperature:35.0},{avgPressure:2.5}]",
        // 95 -> 98 is no refuel, 98 -> 148 is one
        "oil/list||[{startOilMass:100.0,endOilMass:140.0,addOil:50.0,addTimes:1,oilConsume:10.0,oilPer100Km:16.67},"
            + "{oilConsume:0.0}]",
        "oil_wear/list||[{oilConsume:12.0,oilPer100Km:20.0},{oilConsume:0.0}]",
        "oil/page|pageIndex=2&pageSize=2|{items:[{time:'20261201082000',oilMass:98.0},{}],pageInfo:{page:2,total:6}}",
        "obd/list|monitorIds=@A,@B|[{monitorId:'@A',mileage:100.0,oilConsume:20.0,oilPer100Km:20.0,maxEngineSpeed:2500,"
            + "avgEngineSpeed:1760.0},{monitorId:'@B',mileage:40.0}]",
        "oil_mass_mile/list|monitorIds=@A,@B|[{monitorId:'@A',oilConsume:30.0},{monitorId:'@B',startOilMass:60.0,endOilMass:52.0,"
            + "oilConsume:8.0,oilPer100Km:20.0}]",
        "temp/list|sensorNo=6|", "load/list|sensorNo=3|", "oil/page|pageIndex=0&pageSize=2|"})
    void reportsAreComputedFromTheRowsAndBadParametersRefused(String path, String params, String expected) throws Exception {
        MockHttpServletRequestBuilder request = post("/api/sensor/" + path).param("monitorId", A)
            .param("startTime", "20261201000000").param("endTime", "20261202235959");
        // An empty params cell arrives here as null, so no extra parameters are added.
        for (String param : params == null ? new String[0] : params.split("&")) {
            // @A and @B in values are replaced by the generated ids.
            request.param(param.split("=")[0], param.split("=")[1].replace("@A", A).replace("@B", B));
        }
        JSONObject reply = call(request);
        assertEquals(expected == null ? 20000 : 10000, reply.getIntValue("code"));
        assertSubset(expected == null ? null : JSON.parse(expected.replace("@A", A).replace("@B", B)), reply.get("data"));
    }
}
