// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.monitorScore;

import com.zw.dataservice.dao.phoenix.monitorScore.MonitorScoreDao;
import com.zw.dataservice.dto.monitorScore.RiskEventInfoDTO;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class MonitorScoreService {

    private final MonitorScoreDao monitorScoreDao;

    public MonitorScoreService(MonitorScoreDao monitorScoreDao) {
        this.monitorScoreDao = monitorScoreDao;
    }

    /**
     * 按报警(风险事件)id 读风险事件, 事件名称按事件编码取自 eventMap(编码 -> 名称)
     */
    public List<RiskEventInfoDTO> buildRiskEventInfoFromHbase(Map<String, String> eventMap, List<byte[]> alarmIds) {
        if (alarmIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<RiskEventInfoDTO> events = monitorScoreDao.listRiskEvent(alarmIds);
        for (RiskEventInfoDTO event : events) {
            event.setEventId(UuidUtils.getUUIDStrFromBytes(event.getEventIdHbase()));
            event.setRiskId(toUuid(event.getRiskIdHbase()));
            event.setMonitorId(toUuid(event.getVehicleIdHbase()));
            event.setEventName(eventMap.get(String.valueOf(event.getEventCode())));
            event.setEventTime(event.getTime() == null ? null : QueryUtil.format(event.getTime(), QueryUtil.TIME_PATTERN));
        }
        return events;
    }

    private static String toUuid(byte[] id) {
        return id == null ? null : UuidUtils.getUUIDStrFromBytes(id);
    }
}
