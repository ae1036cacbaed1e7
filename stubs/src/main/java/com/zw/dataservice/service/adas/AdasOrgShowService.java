// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.AdasPositionalDao;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 企业看板: 用户车辆中的上线车辆数
 */
@Service
public class AdasOrgShowService {

    private final AdasPositionalDao adasPositionalDao;

    public AdasOrgShowService(AdasPositionalDao adasPositionalDao) {
        this.adasPositionalDao = adasPositionalDao;
    }

    /**
     * 时间段(秒)内有位置上报的车辆数; 没有车辆时为 0
     */
    public Integer getVehOnlineNumByUser(Long timeStart, Long timeEnd, List<byte[]> vehicleIds) {
        if (vehicleIds == null || vehicleIds.isEmpty()) {
            return 0;
        }
        return adasPositionalDao.countOnlineVehicle(timeStart, timeEnd, vehicleIds);
    }
}
