// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.location.hbase;

import com.alibaba.fastjson.JSON;
import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.domain.alarm.alarminforeport.SpeedReport;
import com.zw.dataservice.domain.location.history.AreaInfo;
import com.zw.dataservice.domain.location.history.BdtdPosition;
import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.domain.location.history.TimeZonePositional;
import com.zw.dataservice.domain.location.query.BigDataReportQuery;
import com.zw.dataservice.domain.location.report.MileageReport;
import com.zw.dataservice.domain.location.report.ParkingInfo;
import com.zw.dataservice.domain.location.report.Positional;
import com.zw.dataservice.domain.location.report.PositionalDetail;
import com.zw.dataservice.domain.location.report.TerminalPositional;
import com.zw.dataservice.domain.location.report.TotalMileage;
import com.zw.dataservice.domain.supervise.v2013.jtt.TrackValidReportInfo;
import com.zw.dataservice.dto.location.report.CargoSpotCheckForm;
import com.zw.dataservice.dto.location.report.F3HighPrecisionReport;
import com.zw.dataservice.dto.location.report.OBDVehicleDataInfo;
import com.zw.dataservice.dto.location.report.WorkHourDataSource;
import com.zw.dataservice.dto.location.report.WorkHourStatisticsInfo;
import com.zw.dataservice.utils.PaasDateUtil;
import com.zw.dataservice.utils.PositionalUtil;
import com.zw.dataservice.utils.PositionalUtil.Segment;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Select;
import org.springframework.beans.BeanUtils;

/**
 * 位置历史(POSITIONAL)的查询及由其计算的日里程、停车、超速、区域停留、工时等; 时间均为秒
 */
public interface HBaseLocationDao {

    String SELECT = "SELECT VEHICLE_ID AS vehicleIdHbase, VTIME, MONITOR_NAME, PLATE_COLOR, LONGITUDE, LATITUDE, SPEED,"
        + " DIRECTION, ALTITUDE, GPS_MILE, ACC, STATUS, REISSUE, TEMPERATURE, HUMIDITY, ROTATION_STATUS, WORK_STATUS, IO_STATUS,"
        + " OIL_MASS, OIL_CONSUME, SENSOR_MILE, OBD_MILE, OBD_OIL_CONSUME, OBD_ENGINE_SPEED FROM POSITIONAL";

    /**
     * 单个车辆 vehicleId 在 [startTime, endTime] 的点
     */
    String ONE = SELECT + " WHERE VEHICLE_ID = #{vehicleId} AND VTIME BETWEEN #{startTime} AND #{endTime}";

    /**
     * 车辆 vehicleIds 的点, 时间为空时不限; 以 BY_MONITOR 结束
     */
    String MANY = "<script>" + SELECT + " WHERE VEHICLE_ID IN"
        + " <foreach collection='vehicleIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>"
        + "<if test='startTime != null'> AND VTIME &gt;= #{startTime}</if><if test='endTime != null'> AND VTIME &lt;= #{endTime}</if>";

    String BY_MONITOR = " ORDER BY VEHICLE_ID, VTIME</script>";

    String BY_TIME = " ORDER BY VTIME";

    String LOCATED = " AND LONGITUDE != 0 AND LATITUDE != 0";

    @Select(MANY + BY_MONITOR)
    List<Positional> listPositional(List<byte[]> vehicleIds, Long startTime, Long endTime);

    default List<Positional> listByQuery(BigDataReportQuery query) {
        return listPositional(query.toHbaseIds(), query.getStartTime(), query.getEndTime());
    }

    /**
     * 逗号分隔的监控对象在 [startTime, endTime](yyyyMMddHHmmss) 的点
     */
    default List<Positional> listByTime(String monitorIds, String startTime, String endTime) {
        return listPositional(QueryUtil.toHbaseIds(monitorIds), QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN),
            QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN));
    }

    /**
     * vidList 与 vehicleId 所指车辆的点
     */
    default List<Positional> findPositionalList_statistics_time(List<String> vidList, long startTime, long endTime,
        String vehicleId) {
        List<String> ids = vidList == null ? new ArrayList<>() : new ArrayList<>(vidList);
        if (StringUtils.isNotBlank(vehicleId)) {
            ids.add(vehicleId);
        }
        return listPositional(UuidUtils.getBytesListByStr(ids), startTime, endTime);
    }

    /**
     * 时间段内最后一个点
     */
    @Select(ONE + " ORDER BY VTIME DESC LIMIT 1")
    List<Positional> findLastPositional(byte[] vehicleId, long startTime, long endTime);

    @Select(MANY + " AND OIL_MASS IS NOT NULL" + BY_MONITOR)
    List<Positional> getAppOilInfo(List<byte[]> vehicleIds, long startTime, long endTime);

    /**
     * 全部点(含无效定位)
     */
    @Select(ONE + BY_TIME)
    List<Positional> getHistoryTrackInfo(byte[] vehicleId, long startTime, long endTime);

    @Select(SELECT + " WHERE MONITOR_NAME = #{brand} AND VTIME BETWEEN #{startTime} AND #{endTime}"
        + " AND WORK_STATUS IS NOT NULL ORDER BY VEHICLE_ID, VTIME")
    List<WorkHourDataSource> getWorkInfo(String brand, long startTime, long endTime);

    /**
     * 有效定位点
     */
    @Select(ONE + LOCATED + BY_TIME)
    List<Positional> getHistoryTrack(byte[] vehicleId, long startTime, long endTime);

    /**
     * 行驶中(速度大于 0)的有效定位点
     */
    @Select(ONE + LOCATED + " AND SPEED > 0" + BY_TIME)
    List<Positional> getMonitorTrack(byte[] vehicleId, long startTime, long endTime);

    @Select(ONE + LOCATED + BY_TIME)
    List<BdtdPosition> getHistoryTrackPeople(byte[] vehicleId, long startTime, long endTime);

    /**
     * 每天的终端里程(km)
     */
    default List<Map<String, String>> getDailyMileByDate(byte[] vehicleId, long startTime, long endTime) {
        return PositionalUtil.daily(getHistoryTrackInfo(vehicleId, startTime, endTime), "mile",
            rows -> PositionalUtil.mile(rows, Positional::getGpsMile));
    }

    /**
     * 每天的里程传感器里程(km)
     */
    default List<Map<String, String>> getDailyMileByDateSensorMessage(byte[] vehicleId, long startTime, long endTime) {
        return PositionalUtil.daily(getHistoryTrackInfo(vehicleId, startTime, endTime), "mile",
            rows -> PositionalUtil.mile(rows, Positional::getSensorMile));
    }

    /**
     * 人员每天按轨迹计算的里程(km)
     */
    default List<Map<String, String>> getDailyMileByDatePeople(byte[] vehicleId, long startTime, long endTime) {
        return PositionalUtil.daily(getHistoryTrack(vehicleId, startTime, endTime), "mile", PositionalUtil::distance);
    }

    /**
     * 每天的上报点数
     */
    default List<Map<String, String>> getDailyPointByDate(byte[] vehicleId, long startTime, long endTime) {
        return PositionalUtil.daily(getHistoryTrackInfo(vehicleId, startTime, endTime), "count", List::size);
    }

    /**
     * 每个车辆时间段内的里程
     */
    default List<MileageReport> getMileById(List<byte[]> vehicleIds, long startTime, long endTime) {
        return PositionalUtil.byMonitor(listPositional(vehicleIds, startTime, endTime)).stream()
            .map(rows -> PositionalUtil.mileage(rows, new MileageReport())).collect(Collectors.toList());
    }

    @Select(SELECT + " WHERE MONITOR_NAME = #{brand} AND VTIME BETWEEN #{startTime} AND #{endTime}" + LOCATED
        + " ORDER BY VEHICLE_ID, VTIME")
    List<Positional> mobileSourceManage(String brand, long startTime, long endTime);

    @Select(MANY + BY_MONITOR)
    List<Positional> getPositionalsByIds(List<byte[]> vehicleIds, long startTime, long endTime);

    @Select(ONE + " AND TEMPERATURE IS NOT NULL" + BY_TIME)
    List<Positional> getTempDateByVehicleId(byte[] vehicleId, long startTime, long endTime);

    @Select(ONE + " AND (TEMPERATURE IS NOT NULL OR HUMIDITY IS NOT NULL)" + BY_TIME)
    List<Positional> getTempDataAndHumidityData(byte[] vehicleId, long startTime, long endTime);

    /**
     * 每个车辆每天的里程
     */
    default List<MileageReport> getMileageData(BigDataReportQuery query) {
        return PositionalUtil.byMonitorDay(listByQuery(query)).stream().map(rows -> {
            MileageReport report = PositionalUtil.mileage(rows, new MileageReport());
            report.setDay(PositionalUtil.day(rows.get(0)));
            return report;
        }).collect(Collectors.toList());
    }

    default List<ParkingInfo> getStopBigData(BigDataReportQuery query) {
        return PositionalUtil.stops(listByQuery(query));
    }

    /**
     * 每段超速
     */
    default List<SpeedReport> getSpeedReportBigData(BigDataReportQuery query) {
        return PositionalUtil.speeding(listByQuery(query), query.speedLimit()).stream()
            .map(segment -> PositionalUtil.speedReport(segment.points().get(0).getVehicleId(), List.of(segment)))
            .collect(Collectors.toList());
    }

    /**
     * 每个超速车辆的超速合计
     */
    default List<SpeedReport> getSpeedReport(BigDataReportQuery query) {
        double speedLimit = query.speedLimit();
        return PositionalUtil.byMonitor(listByQuery(query)).stream().map(rows -> PositionalUtil.speeding(rows, speedLimit))
            .filter(segments -> !segments.isEmpty())
            .map(segments -> PositionalUtil.speedReport(segments.get(0).points().get(0).getVehicleId(), segments))
            .collect(Collectors.toList());
    }

    /**
     * 车辆 vehicleId 的超速合计(JSON), 未超速时次数为 0
     */
    default String getSpeedReportByVid(BigDataReportQuery query) {
        List<Positional> rows = listPositional(List.of(UuidUtils.getBytesFromStr(query.getVehicleId())),
            query.getStartTime(), query.getEndTime());
        return JSON.toJSONString(PositionalUtil.speedReport(query.getVehicleId(),
            PositionalUtil.speeding(rows, query.speedLimit())));
    }

    @Select(ONE + " AND OBD_ENGINE_SPEED IS NOT NULL" + BY_TIME)
    List<OBDVehicleDataInfo> getOBDVehicleData(byte[] vehicleId, long startTime, long endTime);

    /**
     * 每个车辆时间段内的最后位置与里程
     */
    default List<PositionalDetail> findMileageByVehicleIds(List<byte[]> vehicleIds, long startTime, long endTime) {
        return PositionalUtil.byMonitor(listPositional(vehicleIds, startTime, endTime)).stream().map(rows -> {
            PositionalDetail detail = new PositionalDetail();
            BeanUtils.copyProperties(rows.get(rows.size() - 1), detail);
            detail.setMileage(PositionalUtil.mile(rows, Positional::getGpsMile));
            return detail;
        }).collect(Collectors.toList());
    }

    /**
     * 车辆在 day(yyyyMM)月 [monthStart, monthEnd] 内每天的里程
     */
    default List<MileageStatisticInfo> getMileageStatisticData(byte[] vehicleId, String day, long monthStart, long monthEnd) {
        return PositionalUtil.dailyMileage(listPositional(List.of(vehicleId), monthStart, monthEnd));
    }

    /**
     * 车辆在 month(yyyyMM)月每天的里程; day 为该月第几天时只查这一天
     */
    default List<MileageStatisticInfo> getMileageDataByDay(List<byte[]> vehicleIds, String month, Long day) {
        long start = QueryUtil.toSecond(month, "yyyyMM");
        long end = PaasDateUtil.getMonthLastDayTime(start);
        if (day != null) {
            start += (day - 1) * 24 * 3600;
            if (day < 1 || start > end) {
                throw new RequestParamException("日期错误");
            }
            end = start + 24 * 3600 - 1;
        }
        return PositionalUtil.dailyMileage(listPositional(vehicleIds, start, end));
    }

    /**
     * 区域内的停留时段: 同一车辆连续在区域内的点
     */
    default List<TimeZonePositional> findPositionalByAddress(List<byte[]> vehicleIds, Long startTime, Long endTime,
        AreaInfo areaInfo) {
        return PositionalUtil.segments(listPositional(vehicleIds, startTime, endTime), PositionalUtil.when(areaInfo::contains))
            .stream().map(segment -> {
                TimeZonePositional zone = segment.fill(new TimeZonePositional());
                zone.setPointNumber(segment.points().size());
                return zone;
            }).collect(Collectors.toList());
    }

    @Select(ONE + BY_TIME)
    List<TrackValidReportInfo> findPositionalByMonitorIdAndTime(byte[] vehicleId, long startTime, long endTime);

    /**
     * reissue 不为空时只取该补传标识的点
     */
    @Select("<script>" + ONE + "<if test='reissue != null'> AND REISSUE = #{reissue}</if>" + BY_TIME + "</script>")
    List<Positional> getMonitorHistoryPositionalData(byte[] vehicleId, long startTime, long endTime, Integer reissue);

    /**
     * 每个车辆 sensorNo 号(默认 1)工时传感器的工作、待机、停机时长; 时间段为空时取 month(yyyyMM)整月
     */
    default List<WorkHourStatisticsInfo> getWorkHourStatisticsInfo(List<byte[]> vehicleIds, Long startTime, Long endTime,
        String month, Integer sensorNo) {
        if (startTime == null && endTime == null && StringUtils.isNotBlank(month)) {
            startTime = QueryUtil.toSecond(month, "yyyyMM");
            endTime = PaasDateUtil.getMonthLastDayTime(startTime);
        }
        Function<Positional, Object> workStatus = PositionalUtil.workStatus(sensorNo);
        return PositionalUtil.byMonitor(listPositional(vehicleIds, startTime, endTime)).stream().map(rows -> {
            Map<Object, List<Segment>> segments = PositionalUtil.segmentsByState(rows, workStatus);
            WorkHourStatisticsInfo info = new WorkHourStatisticsInfo();
            info.setMonitorId(rows.get(0).getVehicleId());
            info.setMonitorName(rows.get(0).getMonitorName());
            info.setWorkDuration(PositionalUtil.duration(segments, 1));
            info.setIdleDuration(PositionalUtil.duration(segments, 2));
            info.setHaltDuration(PositionalUtil.duration(segments, 0));
            info.setWorkNumber(segments.getOrDefault(1, List.of()).size());
            return info;
        }).collect(Collectors.toList());
    }

    /**
     * sensorNo 号(默认 1)工时传感器有状态的点
     */
    default List<Positional> getWorkHourData(List<byte[]> vehicleIds, Long startTime, Long endTime, Integer sensorNo) {
        Function<Positional, Object> workStatus = PositionalUtil.workStatus(sensorNo);
        return listPositional(vehicleIds, startTime, endTime).stream().filter(row -> workStatus.apply(row) != null)
            .collect(Collectors.toList());
    }

    default List<MileageStatisticInfo> getOffLineMileageStatisticData(BigDataReportQuery query) {
        return PositionalUtil.dailyMileage(listByQuery(query));
    }

    @Select(MANY + BY_MONITOR)
    List<TerminalPositional> findTerminalPositionalList(List<byte[]> vehicleIds, Long startTime, Long endTime);

    /**
     * 每个监控对象每天的终端里程
     */
    default List<TotalMileage> findTotalMileList(BigDataReportQuery query) {
        return PositionalUtil.byMonitorDay(listByQuery(query)).stream().map(rows -> new TotalMileage(
            rows.get(0).getVehicleIdHbase(), PositionalUtil.day(rows.get(0)), PositionalUtil.mile(rows, Positional::getGpsMile)))
            .collect(Collectors.toList());
    }

    /**
     * 抽检: 上报点数, 首末点时间, 最大上报间隔; 有上报即在线
     */
    default CargoSpotCheckForm getSpotCheckOnline(byte[] vehicleId, long startTime, long endTime) {
        List<Positional> rows = getHistoryTrackInfo(vehicleId, startTime, endTime);
        CargoSpotCheckForm form = new CargoSpotCheckForm();
        form.setMonitorId(UuidUtils.getUUIDStrFromBytes(vehicleId));
        form.setPointNumber(rows.size());
        form.setOnline(!rows.isEmpty());
        form.setMaxInterval(IntStream.range(1, rows.size()).mapToLong(i -> rows.get(i).getVtime() - rows.get(i - 1).getVtime())
            .max().orElse(0));
        if (!rows.isEmpty()) {
            form.setMonitorName(rows.get(0).getMonitorName());
            form.setStartTime(rows.get(0).getVtime());
            form.setEndTime(rows.get(rows.size() - 1).getVtime());
        }
        return form;
    }

    @Select(ONE + LOCATED + BY_TIME)
    List<F3HighPrecisionReport> getF3HighPrecisionReports(byte[] vehicleId, long startTime, long endTime);

    /**
     * 只含位置(经纬度、方向)的有效定位点
     */
    @Select("SELECT VEHICLE_ID AS vehicleIdHbase, VTIME, LONGITUDE, LATITUDE, DIRECTION FROM POSITIONAL"
        + " WHERE VEHICLE_ID = #{vehicleId} AND VTIME BETWEEN #{startTime} AND #{endTime}" + LOCATED + BY_TIME)
    List<Positional> getMonitorLocation(byte[] vehicleId, long startTime, long endTime);
}
