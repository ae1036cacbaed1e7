/*
 * Runs the video inspection endpoints end to end: inspections are posted, given time to be saved
 * in the background, then read back as per-monitor statistics and as detail lists. Other cases
 * drive the save task directly with a store that fails once, and check that malformed parameters
 * are refused. They also check that two identical requests in one second are stored once, and that
 * a per-method time limit turns a report call into a timeout reply. Each case uses fresh monitor
 * ids, so rows written by other cases stay out of its counts.
 */
package com.zw.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.aop.ControllerAop;
import com.zw.api.task.VideoPollingMsgSaveTask;
import com.zw.api.util.ApiCodeEnum;
import com.zw.dataservice.dao.client.HbaseClint;
import com.zw.dataservice.domain.supervise.v2013.sichuan.VideoInspectionDetailDO;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.hbase.client.Put;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class VideoInspectionTest extends ApiTestBase {

    /**
     * Shared bean holding per-method time limits; a case that changes it must undo the change,
     * since every test class shares one context.
     */
    @Autowired
    private ControllerAop.RequestOutTime requestOutTime;

    /**
     * Builds an inspection post for one channel at a fixed start time. monitorName takes the first
     * four characters of the id, so the id must have at least four. failReason is only sent when
     * given, which lets a case leave it out.
     */
    private MockHttpServletRequestBuilder inspection(String monitorId, String status, String failReason) {
        MockHttpServletRequestBuilder request = post("/api/video/inspection").param("monitorId", monitorId)
            .param("monitorName", "粤A" + monitorId.substring(0, 4)).param("signColor", "2").param("objectType", "0")
            .param("groupName", "车队").param("channelNum", "1").param("status", status)
            .param("startTime", "20261201083000");
        return failReason == null ? request : request.param("failReason", failReason);
    }

    /**
     * Requests statistics for a comma-separated list of ids over one day, given as eight-digit day
     * values, and returns the data array.
     */
    private JSONArray report(String monitorIds) throws Exception {
        return call(post("/api/video/inspection/report").param("monitorIds", monitorIds)
            .param("startTime", "20261201").param("endTime", "20261201")).getJSONArray("data");
    }

    @Test
    void inspectionsAreQueuedStoredAndReported() throws Exception {
        String failed = newId();
        String ok = newId();
        assertEquals(10000, call(inspection(failed, "1", "无视频信号")).getIntValue("code"));
        assertEquals(10000, call(inspection(ok, "0", null)).getIntValue("code"));
        // The endpoint only queues the inspections, so this pause gives the background save time
        // to store them before reading.
        Thread.sleep(4000);

        JSONArray statistics = report(failed + "," + ok);
        assertEquals(2, statistics.size());
        // The reply order is not relied on, so the failed monitor's entry is picked by id.
        JSONObject first = statistics.getJSONObject(0).getString("monitorId").equals(failed)
            ? statistics.getJSONObject(0) : statistics.getJSONObject(1);
        assertEquals(1, first.getIntValue("total"));
        assertEquals(1, first.getIntValue("failTotal"));
        // One failed inspection out of one total gives 1 / 1 × 100 = 100.0.
        assertEquals(100.0, first.getDoubleValue("failRate"));

        // Status 1 filters the detail list to failed inspections, so only the failed monitor's row
        // comes back, with its reason and start time.
        JSONArray details = call(post("/api/video/inspection/list").param("monitorIds", failed + "," + ok)
            .param("startTime", "20261201000000").param("endTime", "20261201235959").param("status", "1"))
            .getJSONArray("data");
        assertEquals(1, details.size());
        assertEquals(failed, details.getJSONObject(0).getString("monitorId"));
        assertEquals("无视频信号", details.getJSONObject(0).getString("failReason"));
        assertEquals("20261201083000", details.getJSONObject(0).getString("startTime"));
    }

    @Test
    void batchOfAFailedStoreIsSavedByTheNextRun(@Value("${hbase.zookeeper.quorum}") String quorum,
        @Value("${hbase.zookeeper.port}") String port) throws Exception {
        // Counts store calls so the overriding client throws on the first call only and passes
        // every later call to the real store.
        AtomicInteger stores = new AtomicInteger();
        HbaseClint failsOnce = new HbaseClint(quorum, port) {
            @Override
            public void store(String tableName, List<Put> puts) throws IOException {
                if (stores.getAndIncrement() == 0) {
                    throw new IOException("VIDEO_POLLING_DETAIL is not online");
                }
                super.store(tableName, puts);
            }
        };
        // The task gets the failing client directly instead of the client the context provides.
        VideoPollingMsgSaveTask task = new VideoPollingMsgSaveTask(failsOnce);
        VideoInspectionDetailDO detail = new VideoInspectionDetailDO();
        detail.setMonitorId(newId());
        detail.setChannelNum(1);
        detail.setStatus(0);
        detail.setStartTime("20261201083000");
        // Queues the detail; nothing is stored until the save task runs.
        task.saveVideoInspectionMsg(detail);
        // Two runs through the private method. The first hits the failing store and must not let
        // the exception out, or the case stops here. The second must still hold the batch and
        // store it.
        ReflectionTestUtils.invokeMethod(task, "startSaveVideoMsgTask");
        ReflectionTestUtils.invokeMethod(task, "startSaveVideoMsgTask");
        // Closes the extra client before reading through the application's endpoint, which must
        // now find exactly one row for the monitor.
        failsOnce.close();
        assertEquals(1, report(detail.getMonitorId()).size());
    }

    @Test
    void badParametersAreRefused() throws Exception {
        // Each request below breaks one rule: a failed status with no failReason, a start time
        // with dashes, a seven-digit report day, a non-id monitor, and a blank id list.
        int invalid = ApiCodeEnum.INVALID_PARAMS.value();
        assertEquals(invalid, call(inspection(newId(), "1", null)).getIntValue("code"));
        assertEquals(invalid, call(inspection(newId(), "0", null).param("startTime", "2026-12-01")).getIntValue("code"));
        assertEquals(invalid, call(post("/api/video/inspection/report").param("monitorIds", newId())
            .param("startTime", "2026121").param("endTime", "20261201")).getIntValue("code"));
        assertEquals(invalid, call(post("/api/video/inspection/report").param("monitorIds", "abc")
            .param("startTime", "20261201").param("endTime", "20261201")).getIntValue("code"));
        assertEquals(invalid, call(post("/api/video/inspection/list").param("monitorIds", " ")
            .param("startTime", "20261201000000").param("endTime", "20261201235959")).getIntValue("code"));
    }

    @Test
    void identicalRequestsInOneSecondRunOnce() throws Exception {
        String monitorId = newId();
        // Waits until the clock is within the first 300 ms of a second, so both requests land in
        // the same second. At 750 ms past the second, it sleeps in 20 ms steps until the
        // millisecond count wraps below 300.
        while (System.currentTimeMillis() % 1000 > 300) {
            Thread.sleep(20);
        }
        // Sends the same request from another thread at the same time; checked exceptions are
        // wrapped because the supplier cannot throw them.
        CompletableFuture<JSONObject> second = CompletableFuture.supplyAsync(() -> {
            try {
                return call(inspection(monitorId, "1", "遮挡"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Both callers get code 10000, yet after the save pause the monitor's total is one, so the
        // duplicate was not stored.
        assertEquals(10000, call(inspection(monitorId, "1", "遮挡")).getIntValue("code"));
        assertEquals(10000, second.get().getIntValue("code"));
        Thread.sleep(4000);
        assertEquals(1, report(monitorId).getJSONObject(0).getIntValue("total"));
    }

    @Test
    void slowRequestGetsTimeoutReply() throws Exception {
        // A limit of 1 for the method behind the report endpoint makes the call exceed it. The
        // finally block removes the entry so later cases in the shared context run without it.
        requestOutTime.getOutTime().put("getStatistic", 1L);
        try {
            assertEquals(ApiCodeEnum.API_HANDLE_TIME_OUT.value(), call(post("/api/video/inspection/report")
                .param("monitorIds", newId()).param("startTime", "20261201").param("endTime", "20261201"))
                .getIntValue("code"));
        } finally {
            requestOutTime.getOutTime().remove("getStatistic");
        }
    }
}
