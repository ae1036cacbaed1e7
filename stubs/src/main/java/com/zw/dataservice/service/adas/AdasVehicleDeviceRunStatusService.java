// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.AdasPositionalDao;
import com.zw.dataservice.dao.phoenix.adas.AdasVehicleDeviceStatusDao;
import com.zw.dataservice.dto.adas.VehicleDeviceRunStatusDTO;
import com.zw.dataservice.param.adas.PageOrgQueryParam;
import com.zw.dataservice.param.adas.VehicleDeviceRunStatusQueryParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 车辆与 ADAS 外设运行状态
 */
@Service
public class AdasVehicleDeviceRunStatusService {

    private final AdasVehicleDeviceStatusDao statusDao;

    private final AdasPositionalDao positionalDao;

    public AdasVehicleDeviceRunStatusService(AdasVehicleDeviceStatusDao statusDao, AdasPositionalDao positionalDao) {
        this.statusDao = statusDao;
        this.positionalDao = positionalDao;
    }

    /**
     * 企业下各车辆的外设运行状态汇总, 分页
     */
    public PageResultBean<VehicleDeviceRunStatusDTO> listOrgVehicleAndDeviceStatusInfo(PageOrgQueryParam param) {
        List<VehicleDeviceRunStatusDTO> vehicles = statusDao.listVehicleStatus(param, null);
        vehicles.forEach(AdasVehicleDeviceRunStatusService::complete);
        return new PageResultBean<>(vehicles);
    }

    /**
     * 单车的外设运行状态汇总、各外设状态和最后一次位置上报时间; 没有外设状态时外设数为 0
     */
    public VehicleDeviceRunStatusDTO getVehicleDeviceRunStatusInfoByParam(VehicleDeviceRunStatusQueryParam param) {
        byte[] vehicleId = UuidUtils.getBytesFromStr(param.getMonitorId());
        List<VehicleDeviceRunStatusDTO> summary = statusDao.listVehicleStatus(null, vehicleId);
        VehicleDeviceRunStatusDTO vehicle = summary.isEmpty() ? new VehicleDeviceRunStatusDTO() : summary.get(0);
        vehicle.setMonitorIdHbase(vehicleId);
        complete(vehicle);
        vehicle.setDevices(statusDao.listDeviceStatus(vehicleId));
        vehicle.getDevices().forEach(device ->
            device.setUpdateTime(AdasDeviceRepairService.format(device.getUpdateSecond(), QueryUtil.TIME_PATTERN)));
        vehicle.setLocationTime(
            AdasDeviceRepairService.format(positionalDao.getLatestLocationTime(vehicleId), QueryUtil.TIME_PATTERN));
        return vehicle;
    }

    private static void complete(VehicleDeviceRunStatusDTO vehicle) {
        vehicle.setMonitorId(UuidUtils.getUUIDStrFromBytes(vehicle.getMonitorIdHbase()));
        vehicle.setRunStatus(vehicle.getAbnormalNum() > 0 ? 1 : 0);
        vehicle.setUpdateTime(AdasDeviceRepairService.format(vehicle.getUpdateSecond(), QueryUtil.TIME_PATTERN));
    }
}
