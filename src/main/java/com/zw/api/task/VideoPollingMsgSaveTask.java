/*
 * Validates and completes inspection records on the calling thread, adds them to a shared
 * lock-free queue, and lets a scheduled method drain that queue into the VIDEO_POLLING_DETAIL
 * table. A record gets its derived fields only if it goes through saveVideoInspectionMsg; msgPut
 * queues a record as it is. Each scheduled run takes a snapshot of the queue and turns each record
 * into a Put. It stores the whole list in one call and removes exactly those records only
 * afterwards.
 */
package com.zw.api.task;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.dao.client.HbaseClint;
import com.zw.dataservice.domain.supervise.v2013.sichuan.VideoInspectionDetailDO;
import com.zw.db.hbase.util.PhType;
import com.zw.db.hbase.util.PhTypeUtil;
import com.zw.db.hbase.util.UuidUtils;
import com.zw.db.hbase.util.hbaseClient.HbaseUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.phoenix.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Buffers inspection records from request threads and writes them to HBase in batches every
 * two seconds.
 *
 * @description: 视频巡检消息缓存存储任务
 */
@Component
public class VideoPollingMsgSaveTask {

    private final Logger logger = LoggerFactory.getLogger(VideoPollingMsgSaveTask.class);
    /**
	 * 缓存存储队列
	 */
	private ConcurrentLinkedQueue<VideoInspectionDetailDO> videoMsgQueue;

	private HbaseClint hbaseClient;

    /**
     * 构造函数，初始化执行对象
     */
    public VideoPollingMsgSaveTask(HbaseClint hbaseClient) {
        this.hbaseClient = hbaseClient;
        this.videoMsgQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * 往队列中添加视频巡检缓存消息
     *
     * @param detailDO 消息体
     */
    public void msgPut(VideoInspectionDetailDO detailDO) {
        // Records queued here skip the status check and the time conversion; only a missing HBase
        // monitor id is filled in at store time.
        this.videoMsgQueue.offer(detailDO);
    }

    /**
     * 巡检检查并保存
     *
     * @param detailDO 巡检信息
     */
    public void saveVideoInspectionMsg(VideoInspectionDetailDO detailDO) throws Exception {
        Integer status = detailDO.getStatus();
        // Status is unboxed here, so it must be non-null; any non-zero value counts as a failure
        // that needs a reason, while status 0 drops any reason sent.
        if (status != 0) {
            if (Objects.isNull(detailDO.getFailReason())) {
                throw new RequestParamException("当巡检失败时,失败原因必填");
            }
        } else if (!Objects.isNull(detailDO.getFailReason())) {
            detailDO.setFailReason(null);
        }
        detailDO.setMonitorIdHbase(UuidUtils.getBytesFromStr(detailDO.getMonitorId()));
        // getTime gives milliseconds, so dividing by 1000 stores whole epoch seconds, and that
        // value later leads the row key.
        detailDO.setTime(DateUtils.parseDate(detailDO.getStartTime(), "yyyyMMddHHmmss").getTime() / 1000);
        // For status 0 the reason was just cleared, so this stores the text form of null.
        detailDO.setFailReasonStr(String.valueOf(detailDO.getFailReason()));
        msgPut(detailDO);
    }

    /**
     * 每2秒执行保存
     */
    @Scheduled(cron="0/2 * * * * *")
    protected void startSaveVideoMsgTask() {
        // Runs at every even second. Only a snapshot is saved and then removed, so records added
        // meanwhile wait for the next run. A failed store is logged, and the batch stays queued
        // for the next run.
        if (!this.videoMsgQueue.isEmpty()) {
            List<VideoInspectionDetailDO> msgList = this.videoMsgQueue.parallelStream().collect(Collectors.toList());
            saveVideoPollingDetail(msgList);
        }
    }

    private void saveVideoPollingDetail(List<VideoInspectionDetailDO> videoPollingDetail) {
        try {
            if (CollectionUtils.isEmpty(videoPollingDetail)) {
                return;
            }
            List<Put> videoPollingList = Lists.newLinkedList();
            videoPollingDetail.forEach(info -> {
                // Covers records queued through msgPut, which never received the converted monitor
                // id.
                if (Objects.isNull(info.getMonitorIdHbase())) {
                    info.setMonitorIdHbase(UuidUtils.getBytesFromStr(info.getMonitorId()));
                }
                videoPollingList.add(getVideoPollingPut(info));
            });
            hbaseClient.store("VIDEO_POLLING_DETAIL", videoPollingList);
            // removeAll matches records by equals, so only the stored snapshot leaves the queue
            // and later arrivals stay.
            this.videoMsgQueue.removeAll(videoPollingDetail);
            logger.info("视频巡检消息存储成功, 数量:" + videoPollingDetail.size());
        } catch (Exception e) {
            // Errors are logged, not thrown, so one failed batch does not stop later scheduled runs.
            this.logger.error("视频巡检消息存储出错,消息条数:" + videoPollingDetail.size(), e);
        }
    }

    private Put getVideoPollingPut(VideoInspectionDetailDO detail) {
        Map<byte[], byte[]> fieldMap = Maps.newHashMap();
        fieldMap.put("MONITOR_NAME".getBytes(), StringUtil.toBytes(detail.getMonitorName()));
        fieldMap.put("PLATE_COLOR".getBytes(), PhTypeUtil.toBytes(detail.getSignColor(), PhType.SMAILLINT));
        fieldMap.put("MONITOR_TYPE".getBytes(), StringUtil.toBytes(detail.getObjectType()));
        fieldMap.put("GROUP_NAME".getBytes(), StringUtil.toBytes(detail.getGroupName()));
        fieldMap.put("FAIL_REASON".getBytes(), StringUtil.toBytes(detail.getFailReasonStr()));

        // The row key joins the encoded start time, status, channel number and monitor id in that
        // order, so keys sort on the time bytes first. Two records with the same four values map
        // to the same row.
        byte[] startTime = PhTypeUtil.toBytes(detail.getTime(), PhType.BIGINT);
        byte[] status = PhTypeUtil.toBytes(detail.getStatus(), PhType.TINYINT);
        byte[] channelNum = PhTypeUtil.toBytes(detail.getChannelNum(), PhType.SMAILLINT);
        byte[] monitorId = detail.getMonitorIdHbase();
        byte[] row = Bytes.add(startTime, status, channelNum);
        row = Bytes.add(row, monitorId);
        return HbaseUtil.getPut(fieldMap, row, detail.getTime());
    }
}
