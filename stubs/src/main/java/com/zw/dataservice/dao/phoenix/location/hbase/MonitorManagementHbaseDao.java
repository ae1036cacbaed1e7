// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.location.hbase;

import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.BY_MONITOR;
import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.BY_TIME;
import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.LOCATED;
import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.MANY;
import static com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao.ONE;

import com.zw.dataservice.domain.location.query.BigDataReportQuery;
import com.zw.dataservice.domain.location.report.OilMassAndMileData;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.domain.location.report.WinchInfo;
import com.zw.dataservice.domain.location.report.WorkHourData;
import com.zw.dataservice.utils.PositionalUtil;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Select;

/**
 * App 的车辆历史位置与传感器数据(时间为秒)
 */
public interface MonitorManagementHbaseDao {

    @Select(ONE + BY_TIME)
    List<Positional> listPositional(byte[] vehicleId, Long startTime, Long endTime);

    @Select(ONE + LOCATED + BY_TIME)
    List<Positional> getHistoryLocation(byte[] vehicleId, Long startTime, Long endTime);

    @Select(ONE + " AND HUMIDITY IS NOT NULL" + BY_TIME)
    List<Positional> getHumidityData(byte[] vehicleId, Long startTime, Long endTime);

    /**
     * 绞盘(1 号正反转传感器)状态相同的各段时间
     */
    default List<WinchInfo> getWinchInfo(byte[] vehicleId, Long startTime, Long endTime) {
        return PositionalUtil.periods(listPositional(vehicleId, startTime, endTime),
            row -> PositionalUtil.sensorValue(row.getRotationStatus(), 1), WinchInfo::new, WinchInfo::setWinchStatus);
    }

    @Select(ONE + " AND IO_STATUS IS NOT NULL" + BY_TIME)
    List<Positional> getSwitchSign(byte[] vehicleId, Long startTime, Long endTime);

    @Select(ONE + " AND GPS_MILE IS NOT NULL" + BY_TIME)
    List<Positional> getMileageHistoryData(byte[] vehicleId, Long startTime, Long endTime);

    /**
     * 停车(速度为 0)的点
     */
    @Select(ONE + " AND SPEED = 0" + BY_TIME)
    List<Positional> getStopHistoryData(byte[] vehicleId, Long startTime, Long endTime);

    @Select(ONE + " AND OIL_MASS IS NOT NULL" + BY_TIME)
    List<Positional> getOilHistoryData(byte[] vehicleId, Long startTime, Long endTime);

    @Select(ONE + " AND OIL_CONSUME IS NOT NULL" + BY_TIME)
    List<Positional> getOilConsumeHistoryData(byte[] vehicleId, Long startTime, Long endTime);

    @Select(ONE + " AND TEMPERATURE IS NOT NULL" + BY_TIME)
    List<Positional> getTemperatureData(byte[] vehicleId, Long startTime, Long endTime);

    /**
     * 1 号工时传感器状态相同的各段时间
     */
    default List<WorkHourData> getWorkHourData(byte[] vehicleId, Long startTime, Long endTime) {
        return PositionalUtil.periods(listPositional(vehicleId, startTime, endTime), PositionalUtil.workStatus(1),
            WorkHourData::new, WorkHourData::setWorkStatus);
    }

    @Select(MANY + BY_MONITOR)
    List<Positional> listMonitorPositional(List<byte[]> vehicleIds, Long startTime, Long endTime);

    /**
     * 每个监控对象每天的里程、油耗与当天最后的油量
     */
    default List<OilMassAndMileData> getOilMassAndMileData(BigDataReportQuery query) {
        List<Positional> rows = listMonitorPositional(query.toHbaseIds(), query.getStartTime(), query.getEndTime());
        return PositionalUtil.byMonitorDay(rows).stream().map(dayRows -> {
            OilMassAndMileData data = new OilMassAndMileData();
            data.setMonitorId(dayRows.get(0).getVehicleId());
            data.setMonitorName(dayRows.get(0).getMonitorName());
            data.setDay(PositionalUtil.day(dayRows.get(0)));
            data.setMile(PositionalUtil.mile(dayRows, Positional::getGpsMile));
            data.setOilConsume(PositionalUtil.mile(dayRows, Positional::getOilConsume));
            data.setOilMass(dayRows.stream().map(Positional::getOilMass).filter(Objects::nonNull).reduce((first, last) -> last)
                .orElse(null));
            return data;
        }).collect(Collectors.toList());
    }
}
