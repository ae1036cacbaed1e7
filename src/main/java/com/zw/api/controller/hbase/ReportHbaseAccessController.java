/*
 * Serves big-data report statistics over REST as POST endpoints under "api/hbase/report", each a
 * single read through the one injected BigDataReportDao whose result is wrapped by
 * ReturnMessageUtil.returnSuccessMessage. Most endpoints receive a GeneralStrParam, convert it to
 * a BigDataReportQuery and hand that query, or fields taken from it, to the matching DAO method.
 * The two per-vehicle endpoints instead bind vehicleId, brand and a start and end time as separate
 * request values and turn the vehicle id string into bytes with UuidUtils before querying. The DAO
 * is the only shared state, and the endpoints do not depend on each other or on any call order.
 */
package com.zw.api.controller.hbase;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.phoenix.bigdata.BigDataReportDao;
import com.zw.dataservice.domain.bigdata.BigDataReportPeriodMileData;
import com.zw.dataservice.domain.location.report.BigDataMonitorDataSum;
import com.zw.dataservice.domain.location.report.BigDataReportArrivedCity;
import com.zw.dataservice.domain.location.report.BigDataReportArrivedCityDO;
import com.zw.dataservice.domain.location.report.PositionReportInfo;
import com.zw.dataservice.param.base.GeneralStrParam;
import com.zw.dataservice.param.bigdata.BigDataReportQuery;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 大数据统计访问接口
 *
 */
@RestController
@RequestMapping("api/hbase/report")
public class ReportHbaseAccessController {

    /**
     * Set once by the single constructor, which Spring uses for injection; every endpoint reads
     * through this same instance.
     */
    private final BigDataReportDao bigDataReportDao;


    @PostMapping("/integrated_statistics/findSmallMileCount")
    public String findSmallMileCount(GeneralStrParam args) {
        // Unlike getSmallMileCount, which hands the whole query to the DAO, this endpoint passes
        // only the monitor ids, mile value and time range, so other fields on the query are
        // ignored here.
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        int data = bigDataReportDao
                .findSmallMileCount(param.getMonitorIds(), param.getMile(), param.getStartTime(), param.getEndTime());
        // The int count is turned into its String form before wrapping, whereas getSmallMileCount
        // passes its int as is, so the two endpoints give returnSuccessMessage different argument
        // types.
        return ReturnMessageUtil.returnSuccessMessage(String.valueOf(data));
    }

    @PostMapping("/integrated_statistics/findOnlines")
    public String findOnlines(GeneralStrParam args) {
        // The whole converted query goes to the DAO, which reads from it whatever filters
        // findOnlines needs.
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        List<PositionReportInfo> data =
                bigDataReportDao.findOnlines(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getMonthSumByVehicle")
    public String getMonthSumByVehicle(String vehicleId, String brand, Long startTime, Long endTime) {
        // The vehicle id comes in as a string but the DAO takes it as bytes, so it is converted
        // first; brand and the Long times pass through unchanged.
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        PositionReportInfo data = bigDataReportDao
                .getMonthSumByVehicle(vehicleIdByte, brand, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getDaysByVehicle")
    public String getDaysByVehicle(String vehicleId, String brand, Long startTime, Long endTime) {
        // Same conversion as getMonthSumByVehicle; this endpoint returns a list of per-day
        // records, where the other returns one summed record for the same inputs.
        byte[] vehicleIdByte = UuidUtils.getBytesFromStr(vehicleId);
        List<PositionReportInfo> data = bigDataReportDao
                .getDaysByVehicle(vehicleIdByte, brand, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getTotalDataByMonitors")
    public String getTotalDataByMonitors(GeneralStrParam args) {
        // Returns one BigDataMonitorDataSum for the query, not a list.
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        BigDataMonitorDataSum data = bigDataReportDao.getTotalDataByMonitors(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getAllMonitorDailyMile")
    public String getAllMonitorDailyMile(GeneralStrParam args) {
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        List<BigDataReportPeriodMileData> data = bigDataReportDao.getAllMonitorDailyMile(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/position_statistic/getMonitorArrivedCity")
    public String getMonitorArrivedCity(GeneralStrParam args) {
        // Returns the list of arrived cities for the query, while getCityCoordinate below returns
        // a single BigDataReportArrivedCityDO for the same kind of query.
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        List<BigDataReportArrivedCity> data =
                bigDataReportDao.getMonitorArrivedCity(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/position_statistic/getCityCoordinate")
    public String getCityCoordinate(GeneralStrParam args) {
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        BigDataReportArrivedCityDO data =
                bigDataReportDao.getCityCoordinate(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getMonitorActiveData")
    public String getMonitorActiveData(GeneralStrParam args) {
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        List<PositionReportInfo> data = bigDataReportDao.getMonitorActiveData(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getMonitorMouthSum")
    public String getMonitorMouthSum(GeneralStrParam args) {
        // Gives a single summed PositionReportInfo, whereas getMonthDaysData below returns the
        // per-day list for the same kind of query.
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        PositionReportInfo data =
                bigDataReportDao.getMonitorMouthSum(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getMonthDaysData")
    public String getMonthDaysData(GeneralStrParam args) {
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        List<PositionReportInfo> data =
                bigDataReportDao.getMonthDaysData(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }

    @PostMapping("/integrated_statistics/getSmallMileCount")
    public String getSmallMileCount(GeneralStrParam args) {
        // Same count as findSmallMileCount, but the DAO gets the whole query object and the int is
        // wrapped without conversion to String.
        BigDataReportQuery param = args.convertToObj(BigDataReportQuery.class);
        int data =
                bigDataReportDao.getSmallMileCount(param);
        return ReturnMessageUtil.returnSuccessMessage(data);
    }


    /**
     * The only constructor, so Spring supplies the DAO bean here.
     */
    public ReportHbaseAccessController(BigDataReportDao bigDataReportDao) {
        this.bigDataReportDao = bigDataReportDao;
    }

}
