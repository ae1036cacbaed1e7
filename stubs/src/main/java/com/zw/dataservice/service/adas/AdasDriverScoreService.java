// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.AdasEventDetailDao;
import com.zw.dataservice.dto.adas.AdasEventDetailDTO;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 司机评分用的风险事件明细
 */
@Service
public class AdasDriverScoreService {

    private final AdasEventDetailDao adasEventDetailDao;

    public AdasDriverScoreService(AdasEventDetailDao adasEventDetailDao) {
        this.adasEventDetailDao = adasEventDetailDao;
    }

    /**
     * 按事件id取事件及其风险的司机、风险等级, 按事件时间排序; 没有id时没有事件
     */
    public List<AdasEventDetailDTO> getDriverEventByIds(List<byte[]> eventIds) {
        if (eventIds == null || eventIds.isEmpty()) {
            return new ArrayList<>();
        }
        return toResult(adasEventDetailDao.listByIds(eventIds));
    }

    static List<AdasEventDetailDTO> toResult(List<AdasEventDetailDTO> events) {
        events.forEach(event -> {
            event.setEventId(UuidUtils.getUUIDStrFromBytes(event.getEventIdHbase()));
            event.setRiskId(event.getRiskIdHbase() == null ? null : UuidUtils.getUUIDStrFromBytes(event.getRiskIdHbase()));
            event.setMonitorId(UuidUtils.getUUIDStrFromBytes(event.getMonitorIdHbase()));
            event.setEventTime(AdasDeviceRepairService.format(event.getEventSecond(), QueryUtil.TIME_PATTERN));
        });
        return events;
    }
}
