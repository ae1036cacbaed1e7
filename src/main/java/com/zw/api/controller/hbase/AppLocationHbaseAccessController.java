/*
 * Serves app-side location and sensor history under api/hbase/appLocation. getSensorInfo reads one
 * Positional for a vehicle at a given time from PositionalDao; the list handlers convert the
 * vehicle id to bytes and pass it with the start and end times to a MonitorManagementHbaseDao
 * method, while listOilMassAndMileData converts a GeneralStrParam into a BigDataReportQuery. Every
 * result goes back through ReturnMessageUtil.returnSuccessMessage. The two DAOs are injected
 * through the constructor and nothing else is shared, so handlers may be called in any order.
 */
package com.zw.api.controller.hbase;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.phoenix.location.hbase.MonitorManagementHbaseDao;
import com.zw.dataservice.dao.phoenix.location.history.PositionalDao;
import com.zw.dataservice.domain.location.query.BigDataReportQuery;
import com.zw.dataservice.domain.location.report.OilMassAndMileData;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.domain.location.report.WinchInfo;
import com.zw.dataservice.domain.location.report.WorkHourData;
import com.zw.dataservice.param.base.GeneralStrParam;
import com.zw.dataservice.param.location.AppSensorGetParam;
import com.zw.dataservice.param.location.SensorListParam;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/hbase/appLocation")
public class AppLocationHbaseAccessController {
    /**
     * Used only by getSensorInfo; every other handler reads through monitorManagementHbaseDao.
     */
    private final PositionalDao positionalDao;

    private final MonitorManagementHbaseDao monitorManagementHbaseDao;
    /**
     * The only constructor, so Spring supplies both DAOs through it.
     */
    public AppLocationHbaseAccessController(PositionalDao positionalDao, MonitorManagementHbaseDao monitorManagementHbaseDao) {
        this.positionalDao = positionalDao;
        this.monitorManagementHbaseDao = monitorManagementHbaseDao;
    }

    @PostMapping("/positional/app/sensor")
    public String getSensorInfo(@Valid AppSensorGetParam param){
        // The vehicle id string becomes bytes and vtime is passed as given, selecting the record
        // for that time.
        Positional result = positionalDao.getSensorInfo(UuidUtils.getBytesFromStr(param.getVehicleId()), param.getVtime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listHistoryLocation")
    public String listHistoryLocation(SensorListParam param){
        // All SensorListParam handlers follow this shape: id to bytes, then the DAO method with
        // the parameter's start and end times unchanged.
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        List<Positional> result = monitorManagementHbaseDao.getHistoryLocation(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listHumidityData")
    public String listHumidityData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        List<Positional> result = monitorManagementHbaseDao.getHumidityData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listWinchInfo")
    public String listWinchInfo(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        // Returns WinchInfo records rather than Positional, though the inputs are the same as the
        // other list handlers.
        List<WinchInfo> result = monitorManagementHbaseDao.getWinchInfo(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listSwitchSign")
    public String listSwitchSign(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        List<Positional> result = monitorManagementHbaseDao.getSwitchSign(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listMileageHistoryData")
    public String listMileageHistoryData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        // Mileage history for the same id and time window, returned as Positional records.
        List<Positional> result = monitorManagementHbaseDao.getMileageHistoryData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listStopHistoryData")
    public String listStopHistoryData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        List<Positional> result = monitorManagementHbaseDao.getStopHistoryData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listOilHistoryData")
    public String listOilHistoryData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        // Oil history for the same id and time window; listOilConsumeHistoryData below uses a
        // separate DAO method.
        List<Positional> result = monitorManagementHbaseDao.getOilHistoryData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listOilConsumeHistoryData")
    public String listOilConsumeHistoryData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        List<Positional> result = monitorManagementHbaseDao.getOilConsumeHistoryData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listTemperatureData")
    public String listTemperatureData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        List<Positional> result = monitorManagementHbaseDao.getTemperatureData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listWorkHourData")
    public String listWorkHourData(SensorListParam param){
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getVehicleId());
        // Returns WorkHourData records rather than Positional.
        List<WorkHourData> result = monitorManagementHbaseDao.getWorkHourData(monitorId, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/listOilMassAndMileData")
    public String listOilMassAndMileData(GeneralStrParam param){
        // This BigDataReportQuery comes from the location query package, a different type from the
        // one the alarm controller uses, and it is built whole from the string parameter rather
        // than from separate fields.
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        List<OilMassAndMileData> result = monitorManagementHbaseDao.getOilMassAndMileData(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

}
