/*
 * Serves HTTP POST endpoints that read vehicle and person location, mileage, work-hour and report
 * data by forwarding each request to HBaseLocationDao. Every handler follows the same path: it
 * decodes the request parameters into the form the DAO expects, makes one DAO call, and passes the
 * result to ReturnMessageUtil.returnSuccessMessage to build the String body. Identifiers arrive in
 * one of three shapes. A single id string is converted with UuidUtils.getBytesFromStr, a JSON
 * array of id strings becomes a byte-array list through jsonStr2Byte, and a GeneralStrParam is
 * converted into a BigDataReportQuery. The only shared state is the DAO reference supplied through
 * the constructor, and handlers keep nothing between calls, so they can be invoked in any order.
 */
package com.zw.api.controller.hbase;

import com.alibaba.fastjson.JSON;
import com.zw.api.util.ApiCodeEnum;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.phoenix.location.hbase.HBaseLocationDao;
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
import com.zw.dataservice.dto.location.report.TotalMileageDTO;
import com.zw.dataservice.dto.location.report.WorkHourDataSource;
import com.zw.dataservice.dto.location.report.WorkHourStatisticsInfo;
import com.zw.dataservice.param.base.GeneralStrParam;
import com.zw.dataservice.utils.PaasDateUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * All handler paths are relative to the api/hbase/location prefix, so findLastPositional, for
 * example, is reached at api/hbase/location/positional/findLastPositional. Renaming a mapping
 * changes the URL that callers use.
 */
@RestController
@RequestMapping("api/hbase/location")
public class LocationHbaseAccessController {

    /**
     * Set once by the constructor and never reassigned; every endpoint delegates its query to this
     * one DAO instance.
     */
    private final HBaseLocationDao hBaseLocationDao;

    /**
     * Parses the text as a JSON array of strings, such as ["id1","id2"], then converts each
     * element to bytes with UuidUtils while keeping the list order. Every endpoint whose parameter
     * carries several ids uses this helper, so a change here affects all multi-id queries.
     */
    private static List<byte[]> jsonStr2Byte(String monitorIds) {
        return UuidUtils.getBytesListByStr(JSON.parseArray(monitorIds, String.class));
    }

    /**
     * Unlike the other multi-id endpoints, this one keeps the ids as strings instead of running
     * them through jsonStr2Byte. The separate vehicleId string is passed alongside the list
     * unchanged.
     */
    @PostMapping("/positional/findPositionalList_statistics_time")
    public String findPositionalList_statistics_time(String vidList, long startTime, long endTime, String vehicleId) {
        List<String> vehicleIds = JSON.parseArray(vidList, String.class);
        List<Positional> result = hBaseLocationDao.findPositionalList_statistics_time(vehicleIds, startTime, endTime, vehicleId);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * startTime and endTime are primitive long, so Spring must find both request parameters. A
     * missing one cannot be bound to a primitive, and the request fails before reaching the DAO.
     * This holds for every handler with primitive long parameters.
     */
    @PostMapping("/positional/findLastPositional")
    public String findLastPositional(String vehicleId, long startTime, long endTime) {
        // Converts the single id string into the byte form the DAO methods take; the same
        // conversion opens every single-id handler below.
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.findLastPositional(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * Takes a JSON array of ids, so oil information for several vehicles is fetched in one DAO
     * call over a shared time range.
     */
    @PostMapping("/positional/getAppOilInfo")
    public String getAppOilInfo(String vehicleIds, long startTime, long endTime) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<Positional> result = hBaseLocationDao.getAppOilInfo(vehicleIdBytes, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getHistoryTrackInfo")
    public String getHistoryTrackInfo(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getHistoryTrackInfo(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * Filters by a brand string instead of a vehicle id, so no id conversion happens here;
     * mobileSourceManage works the same way.
     */
    @PostMapping("/work_hours/getWorkInfo")
    public String getWorkInfo(String brand, long startTime, long endTime) {
        List<WorkHourDataSource> result = hBaseLocationDao.getWorkInfo(brand, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getHistoryTrack")
    public String getHistoryTrack(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getHistoryTrack(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getMonitorTrack")
    public String getMonitorTrack(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getMonitorTrack(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * Takes the same input as getHistoryTrack, but the DAO returns BdtdPosition records rather
     * than Positional, so the response items have a different structure.
     */
    @PostMapping("/positional/getHistoryTrackPeople")
    public String getHistoryTrackPeople(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<BdtdPosition> result = hBaseLocationDao.getHistoryTrackPeople(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * The three daily-mileage endpoints share one signature and differ only in the DAO method they
     * call. Each returns a list of string-to-string maps, so the response fields are whatever keys
     * the DAO puts in those maps.
     */
    @PostMapping("/positional/getDailyMileByDate")
    public String getDailyMileByDate(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Map<String,String>> result = hBaseLocationDao.getDailyMileByDate(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getDailyMileByDateSensorMessage")
    public String getDailyMileByDateSensorMessage(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Map<String,String>> result = hBaseLocationDao.getDailyMileByDateSensorMessage(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getDailyMileByDatePeople")
    public String getDailyMileByDatePeople(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Map<String,String>> result = hBaseLocationDao.getDailyMileByDatePeople(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getDailyPointByDate")
    public String getDailyPointByDate(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Map<String,String>> result = hBaseLocationDao.getDailyPointByDate(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getMileById")
    public String getMileById(String vehicleIds, long startTime, long endTime) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<MileageReport> result = hBaseLocationDao.getMileById(vehicleIdBytes, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/mobileSourceManage")
    public String mobileSourceManage(String brand, long startTime, long endTime) {
        List<Positional> result = hBaseLocationDao.mobileSourceManage(brand, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getPositionalsByIds")
    public String getPositionalsByIds(String vehicleIds, long startTime, long endTime) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<Positional> result = hBaseLocationDao.getPositionalsByIds(vehicleIdBytes, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * This endpoint and the next take the same id and time range and differ only in which DAO
     * method is called.
     */
    @PostMapping("/positional/getTempDateByVehicleId")
    public String getTempDateByVehicleId(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getTempDateByVehicleId(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getTempDataAndHumidityData")
    public String getTempDataAndHumidityData(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getTempDataAndHumidityData(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取里程统计表数据(大数据查询)
     */
    @PostMapping("/travlled_distance_report/getMileageData")
    public String getMileageData(GeneralStrParam param) {
        // GeneralStrParam is bound from the request and converted with convertToObj into a
        // BigDataReportQuery. All filtering for these report endpoints travels inside that query
        // object rather than in separate parameters.
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        List<MileageReport> result = hBaseLocationDao.getMileageData(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取停车表数据(大数据查询)
     */
    @PostMapping("/stopped_report/getStopBigData")
    public String getStopBigData(GeneralStrParam param) {
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        List<ParkingInfo> result = hBaseLocationDao.getStopBigData(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取超速表数据(大数据查询)
     */
    @PostMapping("/alarm_info_report/getSpeedReportBigData")
    public String getSpeedReportBigData(GeneralStrParam param) {
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        List<SpeedReport> result = hBaseLocationDao.getSpeedReportBigData(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取超速报表数据
     */
    @PostMapping("/alarm_info_report/getSpeedReport")
    public String getSpeedReport(GeneralStrParam param) {
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        List<SpeedReport> result = hBaseLocationDao.getSpeedReport(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * Unlike the list-returning speed reports, this DAO call returns a single String, which is
     * wrapped as-is in the success message.
     */
    @PostMapping("/alarm_info_report/getSpeedReportByVid")
    public String getSpeedReportByVid(GeneralStrParam param) {
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        String result = hBaseLocationDao.getSpeedReportByVid(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getOBDVehicleData")
    public String getOBDVehicleData(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<OBDVehicleDataInfo> result = hBaseLocationDao.getOBDVehicleData(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/findMileageByVehicleIds")
    public String findMileageByVehicleIds(String vehicleIds, long startTime, long endTime) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<PositionalDetail> result = hBaseLocationDao.findMileageByVehicleIds(vehicleIdBytes, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * The parameter named day is a year-month string in yyyyMM form, not a day. It is both parsed
     * for the month bounds and passed raw to the DAO.
     */
    @PostMapping("/mileage_statistic/getMileageStatisticData")
    public String getMileageStatisticData(String vehicleId, String day) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        long monthTime;
        try {
            // parseDate yields milliseconds since the epoch, and the division turns them into
            // seconds. For example, 1,700,000,000,000 ms becomes 1,700,000,000. The PaasDateUtil
            // month helpers receive this seconds value.
            monthTime = DateUtils.parseDate(day, "yyyyMM").getTime() / 1000;
        } catch (ParseException e) {
            // Only ParseException becomes an INVALID_PARAMS failure message. Text that does not
            // match yyyyMM ends the request here, before any DAO call.
            return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS);
        }
        // The first-day and last-day times come from the same monthTime, so the DAO receives the
        // month's span together with the original string.
        List<MileageStatisticInfo> result = hBaseLocationDao.getMileageStatisticData(vehicleIdByte, day,
                PaasDateUtil.getMonthFistDayTime(monthTime), PaasDateUtil.getMonthLastDayTime(monthTime));
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * day is a boxed Long, so an omitted parameter reaches the DAO as null instead of failing
     * binding. The same holds for the Long and Integer parameters of the later handlers.
     */
    @PostMapping("/mileage_statistic/getMileageDataByDay")
    public String getMileageDataByDay(String vehicleIds, String month, Long day) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<MileageStatisticInfo> result = hBaseLocationDao.getMileageDataByDay(vehicleIdBytes, month, day);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * areaInfo must be JSON object text, which fastjson parses into AreaInfo before the query. The
     * id list and time bounds are passed alongside it.
     */
    @PostMapping("/positional/findPositionalByAddress")
    public String findPositionalByAddress(String vehicleIds, Long startTime, Long endTime, String areaInfo) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        AreaInfo area = JSON.parseObject(areaInfo, AreaInfo.class);
        List<TimeZonePositional> result = hBaseLocationDao.findPositionalByAddress(vehicleIdBytes, startTime, endTime, area);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/findPositionalByMonitorIdAndTime")
    public String findPositionalByMonitorIdAndTime(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<TrackValidReportInfo> result = hBaseLocationDao.findPositionalByMonitorIdAndTime(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * reissue is passed through unchanged as a boxed Integer, so the DAO receives null when the
     * caller omits it.
     */
    @PostMapping("/positional/getMonitorHistoryPositionalData")
    public String getMonitorHistoryPositionalData(String vehicleId, long startTime, long endTime, Integer reissue) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getMonitorHistoryPositionalData(vehicleIdByte, startTime, endTime, reissue);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * The time range, the month string and the sensor number are all forwarded together, and the
     * DAO receives them exactly as sent.
     */
    @PostMapping("/working_report/getWorkHourStatisticsInfo")
    public String getWorkHourStatisticsInfo(String vehicleIds, Long startTime, Long endTime, String month, Integer sensorNo) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<WorkHourStatisticsInfo> result = hBaseLocationDao.getWorkHourStatisticsInfo(vehicleIdBytes, startTime, endTime, month, sensorNo);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getWorkHourData")
    public String getWorkHourData(String vehicleIds, Long startTime, Long endTime, Integer sensorNo) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<Positional> result = hBaseLocationDao.getWorkHourData(vehicleIdBytes, startTime, endTime, sensorNo);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 获取离线数据里程统计数据
     */
    @PostMapping("/positional/getOffLineMileageStatisticData")
    public String getOffLineMileageStatisticData(GeneralStrParam param) {
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        // Uses the same query conversion as the other report endpoints, and the DAO's
        // MileageStatisticInfo list is returned unchanged.
        List<MileageStatisticInfo> result = hBaseLocationDao.getOffLineMileageStatisticData(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/findTerminalPositionalList")
    public String findTerminalPositionalList(String vehicleIds, Long startTime, Long endTime) {
        List<byte[]> vehicleIdBytes = jsonStr2Byte(vehicleIds);
        List<TerminalPositional> result = hBaseLocationDao.findTerminalPositionalList(vehicleIdBytes, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 统计里程服务后台接口
     */
    @PostMapping("/mileage_statistic/findTotalMileList")
    public String findTotalMileList(GeneralStrParam param) {
        BigDataReportQuery query = param.convertToObj(BigDataReportQuery.class);
        List<TotalMileage> result = hBaseLocationDao.findTotalMileList(query);
        List<TotalMileageDTO> mileageDTOList;
        // CollectionUtils.isEmpty is true for both null and an empty list, so the caller always
        // receives a list in the success message, never null.
        if(CollectionUtils.isEmpty(result)) {
            mileageDTOList = new ArrayList<>();
        } else {
            // Each TotalMileage is reduced to a TotalMileageDTO holding its HBase monitor id, day
            // and GPS mileage, in the DAO's order. Any other fields of TotalMileage are left out
            // of the response.
            mileageDTOList = result.stream().map(obj -> new TotalMileageDTO(obj.getMonitorIdHbase(),
                    obj.getDay(), obj.getGpsMile())).collect(Collectors.toList());
        }
        return ReturnMessageUtil.returnSuccessMessage(mileageDTOList);
    }

    /**
     * 历史轨迹抽检接口
     */
    @PostMapping("/positional/getSpotCheckOnline")
    public String getSpotCheckOnline(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        // Returns a single CargoSpotCheckForm rather than a list, so the success message carries
        // one object.
        CargoSpotCheckForm result = hBaseLocationDao.getSpotCheckOnline(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 高精度报表
     */
    @PostMapping("/positional/getF3HighPrecisionReports")
    public String getF3HighPrecisionReports(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<F3HighPrecisionReport> result = hBaseLocationDao.getF3HighPrecisionReports(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/positional/getMonitorLocation")
    public String getMonitorLocation(String vehicleId, long startTime, long endTime) {
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<Positional> result = hBaseLocationDao.getMonitorLocation(vehicleIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * Spring uses this sole constructor to inject the DAO, which lets the field stay final. If
     * null were passed here, any endpoint would fail once it reached its DAO call.
     */
    public LocationHbaseAccessController(HBaseLocationDao hBaseLocationDao) {
        this.hBaseLocationDao = hBaseLocationDao;
    }
}
