// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.sichuan;

import com.zw.dataservice.dao.phoenix.supervise.v2013.sichuan.VideoInspectionDao;
import com.zw.dataservice.domain.supervise.v2013.sichuan.VideoInspectionDetailDO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.VideoInspectionDetailBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.VideoInspectionStatisticDTO;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 视频巡检统计与明细
 */
@Service
public class VideoInspectionService {

    private final VideoInspectionDao videoInspectionDao;

    public VideoInspectionService(VideoInspectionDao videoInspectionDao) {
        this.videoInspectionDao = videoInspectionDao;
    }

    /**
     * 按监控对象统计 [startTime 当天, endTime 当天] 的巡检次数、失败次数和失败率
     *
     * @param monitorIds 逗号分隔的监控对象id
     * @param startTime  yyyyMMdd
     * @param endTime    yyyyMMdd
     */
    public List<VideoInspectionStatisticDTO> listStatisticInfo(String monitorIds, String startTime, String endTime) {
        long start = QueryUtil.toSecond(startTime, QueryUtil.DATE_PATTERN);
        long end = QueryUtil.toSecond(endTime, QueryUtil.DATE_PATTERN) + 24 * 3600 - 1;
        Map<String, VideoInspectionStatisticDTO> statistics = new LinkedHashMap<>();
        for (VideoInspectionDetailDO detail : videoInspectionDao.listDetail(QueryUtil.toHbaseIds(monitorIds), start, end, null)) {
            VideoInspectionStatisticDTO statistic = statistics.computeIfAbsent(
                UuidUtils.getUUIDStrFromBytes(detail.getMonitorIdHbase()), id -> {
                    VideoInspectionStatisticDTO dto = new VideoInspectionStatisticDTO();
                    dto.setMonitorId(id);
                    dto.setMonitorName(detail.getMonitorName());
                    dto.setPlateColor(detail.getSignColor());
                    dto.setGroupName(detail.getGroupName());
                    return dto;
                });
            statistic.setTotal(statistic.getTotal() + 1);
            if (detail.getStatus() != 0) {
                statistic.setFailTotal(statistic.getFailTotal() + 1);
            }
        }
        statistics.values().forEach(statistic -> statistic.setFailRate(
            Math.round(statistic.getFailTotal() * 10000.0 / statistic.getTotal()) / 100.0));
        return new ArrayList<>(statistics.values());
    }

    /**
     * 时间段内监控对象的巡检明细
     *
     * @param startTime yyyyMMddHHmmss
     * @param endTime   yyyyMMddHHmmss
     * @param status    巡检状态, 为空时不限
     */
    public List<VideoInspectionDetailBO> listDetailInfo(String monitorIds, String startTime, String endTime,
        Integer status) {
        long start = QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN);
        long end = QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN);
        return videoInspectionDao.listDetail(QueryUtil.toHbaseIds(monitorIds), start, end, status).stream().map(detail -> {
            VideoInspectionDetailBO bo = new VideoInspectionDetailBO();
            bo.setMonitorId(UuidUtils.getUUIDStrFromBytes(detail.getMonitorIdHbase()));
            bo.setMonitorName(detail.getMonitorName());
            bo.setPlateColor(detail.getSignColor());
            bo.setMonitorType(detail.getObjectType());
            bo.setGroupName(detail.getGroupName());
            bo.setChannelNum(detail.getChannelNum());
            bo.setStartTime(QueryUtil.format(detail.getTime(), QueryUtil.TIME_PATTERN));
            bo.setStatus(detail.getStatus());
            bo.setFailReason(detail.getFailReasonStr());
            return bo;
        }).collect(Collectors.toList());
    }
}
