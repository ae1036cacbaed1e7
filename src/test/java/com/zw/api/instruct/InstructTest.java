/*
 * Checks the instruction-record endpoints under api/instruct. Records are stored one at a time or
 * as a batch, listed by monitor and time range, and summed per monitor and day. request() builds
 * the list and report queries from monitorIds and a start and end. batch() posts two records as a
 * JSON array in msgDetailList and returns only the reply code. The expected data shows that
 * sendStatus 0 counts as success and that its failure reason is not kept. It also shows that one
 * bad record in a batch prevents the whole batch from being stored.
 */
package com.zw.api.instruct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.zw.api.ApiTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class InstructTest extends ApiTestBase {

    /**
     * The same builder serves /list, which takes 14-digit times, and /report, which takes 8-digit
     * days.
     */
    private MockHttpServletRequestBuilder request(String path, String monitorIds, String startTime, String endTime) {
        return post("/api/instruct" + path).param("monitorIds", monitorIds).param("startTime", startTime)
            .param("endTime", endTime);
    }

    /**
     * msgSn of the second record is inserted without quotes, so passing "null" makes it a JSON
     * null while a digit string stays a number.
     */
    private int batch(String a, String b, String msgSn) throws Exception {
        return call(post("/api/instruct/batch").param("msgDetailList", String.format("[{monitorId:'%s',msgId:2,msgSn:2,sendTime:"
            + "'20261201090000',sendStatus:1,failureReason:'离线'},{monitorId:'%s',msgId:3,msgSn:%s,sendTime:'20261202100000',"
            + "sendStatus:0}]", a, b, msgSn))).getIntValue("code");
    }

    @Test
    void instructionsAreStoredListedAndCounted() throws Exception {
        // Replacing the first character with '0' and 'f' fixes a before b in string order, which
        // the report's expected order relies on.
        String a = "0" + newId().substring(1);
        String b = "f" + newId().substring(1);
        // sent (status 0): the failure reason is dropped
        call(post("/api/instruct").param("monitorId", a).param("msgId", "1").param("msgSn", "1")
            .param("sendTime", "20261201080000").param("sendStatus", "0").param("failureReason", "无"));
        // 10000 is the code returned when the batch is accepted.
        assertEquals(10000, batch(a, b, "1"));
        // Listing a returns only a's records, in send-time order. The status-0 record has no
        // failureReason even though one was posted.
        assertEquals(JSON.parse("[{monitorId:'" + a + "',msgId:1,msgSn:1,sendTime:'20261201080000',sendStatus:0},{monitorId:'" + a
            + "',msgId:2,msgSn:2,sendTime:'20261201090000',sendStatus:1,failureReason:'离线'}]"),
            call(request("/list", a, "20261201000000", "20261202235959")).get("data"));
        // On 12-01, a has one success and one failure out of 2, giving 50.0. On 12-02, b's single
        // status-0 record gives 100.0.
        assertEquals(JSON.parse("[{monitorId:'" + a + "',day:'20261201',total:2,successTotal:1,failTotal:1,successRate:50.0},"
            + "{monitorId:'" + b + "',day:'20261202',total:1,successTotal:1,failTotal:0,successRate:100.0}]"),
            call(request("/report", a + "," + b, "20261201", "20261202")).get("data"));
    }

    @Test
    void badInstructionsAreRefusedAndNotStored() throws Exception {
        String a = newId();
        // one record lacks msgSn, so neither is stored
        assertEquals(20000, batch(a, a, "null"));
        // The empty list confirms that the refused batch left no rows for a.
        assertEquals("[]", call(request("/list", a, "20261201000000", "20261202235959")).getString("data"));
    }
}
