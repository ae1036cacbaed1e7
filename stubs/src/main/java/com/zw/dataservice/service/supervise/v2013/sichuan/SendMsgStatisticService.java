// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.supervise.v2013.sichuan;

import com.alibaba.fastjson.JSON;
import com.zw.dataservice.dao.phoenix.supervise.v2013.sichuan.SendMsgDao;
import com.zw.dataservice.domain.supervise.v2013.sichuan.SendMsgDetailDO;
import com.zw.dataservice.domain.supervise.v2013.sichuan.SendMsgQueryParam;
import com.zw.dataservice.dto.supervise.v2013.sichuan.SendMsgDetailBO;
import com.zw.dataservice.dto.supervise.v2013.sichuan.SendMsgStatisticDTO;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class SendMsgStatisticService {

    private final SendMsgDao sendMsgDao;

    public SendMsgStatisticService(SendMsgDao sendMsgDao) {
        this.sendMsgDao = sendMsgDao;
    }

    public void saveSendMsgDetail(SendMsgDetailDO sendMsgDetail) {
        sendMsgDetail.setMonitorIdHbase(UuidUtils.getBytesFromStr(sendMsgDetail.getMonitorId()));
        sendMsgDetail.setTime(QueryUtil.toSecond(sendMsgDetail.getSendTime(), QueryUtil.TIME_PATTERN));
        sendMsgDao.save(sendMsgDetail);
    }

    /**
     * 明细为 SendMsgDetailDO 的 JSON 数组, 全部校验通过才入库
     */
    public void batchSendMsgDetail(String msgDetailList) {
        List<SendMsgDetailDO> details = JSON.parseArray(msgDetailList, SendMsgDetailDO.class);
        details.forEach(SendMsgDetailDO::checkQueryParam);
        details.forEach(this::saveSendMsgDetail);
    }

    /**
     * 按监控对象和天统计 [startTime, endTime] (yyyyMMdd) 的下发次数、成功与失败次数、成功率(%)
     */
    public List<SendMsgStatisticDTO> listSendMsgStatistic(String monitorIds, String startTime, String endTime) {
        Map<String, SendMsgStatisticDTO> statistics = new LinkedHashMap<>();
        for (SendMsgDetailDO detail : sendMsgDao.listDetail(QueryUtil.toHbaseIds(monitorIds), QueryUtil.toSecond(startTime,
            QueryUtil.DATE_PATTERN), QueryUtil.toSecond(endTime, QueryUtil.DATE_PATTERN) + 24 * 3600 - 1)) {
            String monitorId = UuidUtils.getUUIDStrFromBytes(detail.getMonitorIdHbase());
            String day = QueryUtil.format(detail.getTime(), QueryUtil.DATE_PATTERN);
            SendMsgStatisticDTO statistic = statistics.computeIfAbsent(monitorId + day, key -> {
                SendMsgStatisticDTO dto = new SendMsgStatisticDTO();
                BeanUtils.copyProperties(detail, dto);
                dto.setMonitorId(monitorId);
                dto.setDay(day);
                return dto;
            });
            statistic.setTotal(statistic.getTotal() + 1);
            if (Integer.valueOf(0).equals(detail.getSendStatus())) {
                statistic.setSuccessTotal(statistic.getSuccessTotal() + 1);
            } else {
                statistic.setFailTotal(statistic.getFailTotal() + 1);
            }
            statistic.setSuccessRate(Math.round(statistic.getSuccessTotal() * 10000.0 / statistic.getTotal()) / 100.0);
        }
        return new ArrayList<>(statistics.values());
    }

    public List<SendMsgDetailBO> getSendMsgDetailByParam(SendMsgQueryParam param) {
        return sendMsgDao.listDetail(QueryUtil.toHbaseIds(param.getMonitorIds()), QueryUtil.toSecond(param.getStartTime(),
            QueryUtil.TIME_PATTERN), QueryUtil.toSecond(param.getEndTime(), QueryUtil.TIME_PATTERN))
            .stream().map(detail -> {
                SendMsgDetailBO bo = new SendMsgDetailBO();
                BeanUtils.copyProperties(detail, bo);
                bo.setMonitorId(UuidUtils.getUUIDStrFromBytes(detail.getMonitorIdHbase()));
                bo.setSendTime(QueryUtil.format(detail.getTime(), QueryUtil.TIME_PATTERN));
                return bo;
            }).collect(Collectors.toList());
    }
}
