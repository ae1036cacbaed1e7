/*
 * Exposes alarm data over HTTP POST under api/hbase/alarm; each handler turns request fields into
 * the forms the DAOs take, calls one AlarmHandleDao, AlarmSearchDao or HbaseClint method, and
 * wraps the result with ReturnMessageUtil.returnSuccessMessage. Monitor id lists arrive as JSON
 * array strings and go through jsonStr2Byte into lists of byte arrays, single ids go through
 * UuidUtils.getBytesFromStr, and alarm type lists are parsed as JSON integer arrays. The three
 * collaborators are set once in the constructor and the handlers share no other state, so they can
 * be called in any order. Only batchUpdateStatus writes, storing Put rows into
 * ALARM_FORWARD_INFO_MIDDLE.
 */
package com.zw.api.controller.hbase;

import com.alibaba.fastjson.JSON;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.client.HbaseClint;
import com.zw.dataservice.dao.phoenix.alarm.AlarmHandleDao;
import com.zw.dataservice.dao.phoenix.alarm.AlarmSearchDao;
import com.zw.dataservice.domain.alarm.AlarmHandle;
import com.zw.dataservice.domain.alarm.AlarmMessageInfo;
import com.zw.dataservice.domain.alarm.AlarmSearchQuery;
import com.zw.dataservice.domain.alarm.AlarmShortInfoDO;
import com.zw.dataservice.domain.alarm.T809AlarmForwardInfo;
import com.zw.dataservice.domain.alarm.T809AlarmForwardInfoMiddleQuery;
import com.zw.dataservice.domain.alarm.T809AlarmForwardInfoQuery;
import com.zw.dataservice.domain.alarm.alarminforeport.SpeedReport;
import com.zw.dataservice.dto.alarm.AlarmReportDTO;
import com.zw.dataservice.dto.alarm.BigDataAlarmReport;
import com.zw.dataservice.param.alarm.AlarmHandleReportParam;
import com.zw.dataservice.param.base.GeneralStrParam;
import com.zw.dataservice.param.bigdata.BigDataReportQuery;
import com.zw.dataservice.param.query.monitor.AlarmShortInfoListParam;
import com.zw.dataservice.param.query.monitor.GetSpeedAlarmParam;
import com.zw.dataservice.param.query.monitor.ListFenceReportParam;
import com.zw.dataservice.param.query.monitor.ListSpeedAlarmParam;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.utils.BigDataQueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.apache.hadoop.hbase.client.Put;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/hbase/alarm")
public class AlarmHbaseAccessController {
    /**
     * Set once by the constructor and only read afterwards; the read handlers use the two DAOs and
     * only batchUpdateStatus uses hbaseClient.
     */
    private final AlarmHandleDao alarmHandleDao;
    private final AlarmSearchDao alarmSearchDao;
    private final HbaseClint hbaseClient;

    /**
     * This is the only constructor, so Spring supplies all three collaborators through it.
     */
    public AlarmHbaseAccessController(AlarmHandleDao alarmHandleDao, AlarmSearchDao alarmSearchDao, HbaseClint hbaseClient) {
        this.alarmHandleDao = alarmHandleDao;
        this.alarmSearchDao = alarmSearchDao;
        this.hbaseClient = hbaseClient;
    }

    @PostMapping("/alarm_handle/alarmReport")
    public String getAlarmReport(@Valid AlarmHandleReportParam param) {
        // checkParam runs before any getter below is read, so whatever it checks or sets on the
        // parameter is in place before the DAO call.
        param.checkParam();
        List<AlarmReportDTO> alarmInformation = alarmHandleDao.getAlarmInformation(param.getHbaseMonitorIds(), param.getQueryStartTime(),
                param.getQueryEndTime());
        return ReturnMessageUtil.returnSuccessMessage(alarmInformation);
    }

    /**
     * 大数据 报警统计报表
     */
    @PostMapping("/alarm_info_report/alarmReport")
    public String oilMassMileStatistics(@Valid MonitorTimeQueryParam queryParam) {
        // getBigMonthDataReportQuery turns the monitor ids and time range into a list of queries;
        // each one is run on its own and the rows are concatenated in the order the list gives.
        List<BigDataReportQuery> bigDataQuery = BigDataQueryUtil.getBigMonthDataReportQuery(queryParam.getMonitorIds(),
                queryParam.getQueryStartTime(), queryParam.getQueryEndTime());
        List<BigDataAlarmReport> resultData = new ArrayList<>();
        for (BigDataReportQuery query : bigDataQuery) {
            // A BadSqlGrammarException from one query is ignored, so that query adds no rows and
            // the loop moves on; if every query throws it, the response carries an empty list.
            try {
                resultData.addAll(alarmHandleDao.getAlarmInfo(query));
            } catch (BadSqlGrammarException ignored) {
            }
        }
        return ReturnMessageUtil.returnSuccessMessage(resultData);
    }

    @PostMapping("/alarm_handle/list/short")
    public String listAlarmShortInfo(@Valid AlarmShortInfoListParam param) {
        // jsonStr2Byte expects a JSON string array, e.g. ["a","b"] becomes a list of two byte
        // arrays in the same order.
        List<byte[]> monitorIds = jsonStr2Byte(param.getMonitorIds());
        List<AlarmShortInfoDO> infoList = alarmSearchDao.listAlarmShortInfo(monitorIds, param.getStartTime(),
                param.getEndTime(), param.getType());
        return ReturnMessageUtil.returnSuccessMessage(infoList);
    }

    @PostMapping("/alarm_handle/listSpeedAlarm")
    public String listSpeedAlarm(@Valid ListSpeedAlarmParam param) {
        List<byte[]> monitorIds = jsonStr2Byte(param.getMonitorIds());
        List<SpeedReport> infoList = alarmSearchDao.getSpeedAlarm(monitorIds, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(infoList);
    }

    @PostMapping("/alarm_handle/getSpeedAlarm")
    public String getSpeedAlarm(@Valid GetSpeedAlarmParam param) {
        byte[] monitorId = UuidUtils.getBytesFromStr(param.getMonitorId());
        // alarmTypes is a JSON integer array, e.g. "[1,2]" becomes [1, 2].
        List<Integer> alarmTypes = JSON.parseArray(param.getAlarmTypes(), Integer.class);
        SpeedReport info = alarmSearchDao.getSpeedAlarmById(monitorId, param.getStartTime(), param.getEndTime(), alarmTypes);
        return ReturnMessageUtil.returnSuccessMessage(info);
    }

    @PostMapping("/alarm_handle/listFenceReport")
    public String listFenceReport(@Valid ListFenceReportParam param) {
        List<byte[]> monitorIds = jsonStr2Byte(param.getMonitorIds());
        List<AlarmHandle> result = alarmSearchDao.getFenceReport(monitorIds, param.getStartTime(), param.getEndTime());
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/getAlarmHandle")
    public String getAlarmHandle(AlarmSearchQuery param) {
        List<byte[]> monitorIds = jsonStr2Byte(param.getVehicleIds());
        // The parsed poss list is passed alongside the whole param object, so the DAO receives
        // both the raw string and the integer list.
        List<Integer> poss = JSON.parseArray(param.getPoss(), Integer.class);
        List<AlarmHandle> result = alarmSearchDao.getAlarmHandle(monitorIds, param, poss);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/getAlarmList")
    public String getAlarmList(String monitorId) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        List<AlarmHandle> result = alarmSearchDao.getAlarmList(monitorIdByte);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/getLatestAlarmHandle")
    public String getLatestAlarmHandle(String monitorId, Integer alarmType, Long startTime) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        String result = alarmSearchDao.getLatestAlarmHandle(monitorIdByte, alarmType, startTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/getAlarmInfoByMonitorId")
    public String getAlarmInfoByMonitorId(String monitorId, Integer alarmType, Long startTime) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        AlarmHandle result = alarmSearchDao.getAlarmInfoByMonitorId(monitorIdByte, alarmType, startTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/getCurrentAlarmInfo")
    public String getCurrentAlarmInfo(String monitorId, Integer alarmType, Long startTime) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        AlarmHandle result = alarmSearchDao.getCurrentAlarmInfo(monitorIdByte, alarmType, startTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/getAlarmMessageList")
    public String getAlarmMessageList(String monitorIds, Long startTime, Long endTime, String alarmTypes) {
        List<byte[]> monitorIdBytes = jsonStr2Byte(monitorIds);
        List<Integer> alarmTypeList = JSON.parseArray(alarmTypes, Integer.class);
        List<AlarmMessageInfo> result = alarmSearchDao.getAlarmMessageList(monitorIdBytes, startTime, endTime, alarmTypeList);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info/get809AlarmForwardMsg")
    public String get809AlarmForwardMsg(T809AlarmForwardInfoQuery param) {
        // The byte form of the platform id is written back onto the same query object, so the DAO
        // gets both the string and byte forms in one argument.
        param.setPlateFormIdByte(UuidUtils.getBytesFromStr(param.getPlateFormId()));
        T809AlarmForwardInfo result = alarmSearchDao.get809AlarmForwardMsg(param);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info/getXizang809AlarmForwardMsg")
    public String getXizang809AlarmForwardMsg(T809AlarmForwardInfoQuery param) {
        // Same preparation as get809AlarmForwardMsg; only the DAO method differs.
        param.setPlateFormIdByte(UuidUtils.getBytesFromStr(param.getPlateFormId()));
        T809AlarmForwardInfo result = alarmSearchDao.getXizang809AlarmForwardMsg(param);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info_middle/getAlarmForwardInfoMiddle")
    public String getAlarmForwardInfoMiddle(String monitorId, String platId, Integer alarmType, Long time, Long startTime, Long endTime) {
        // The query is built field by field: the two ids become bytes, while time, alarmType,
        // startTime and endTime are copied as given, null included when the parameter is absent.
        T809AlarmForwardInfoMiddleQuery query = new T809AlarmForwardInfoMiddleQuery();
        query.setMonitorId(UuidUtils.getBytesFromStr(monitorId));
        query.setPlatId(UuidUtils.getBytesFromStr(platId));
        query.setTime(time);
        query.setAlarmType(alarmType);
        query.setStartTime(startTime);
        query.setEndTime(endTime);
        List<T809AlarmForwardInfoMiddleQuery> result = alarmSearchDao.getAlarmForwardInfoMiddle(query);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info_middle/getAlarmForwardInfoMiddle/v2")
    public String getAlarmForwardInfoMiddleV2(String monitorId, String platId, String alarmTypes, Long time) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        byte[] platIdByte = UuidUtils.getBytesFromStr(platId);
        List<Integer> alarmTypeList = JSON.parseArray(alarmTypes, Integer.class);
        List<T809AlarmForwardInfoMiddleQuery> result = alarmSearchDao.getAlarmForwardInfoMiddleV2(monitorIdByte, platIdByte, alarmTypeList, time);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info_middle/getAlarmForwardInfoMiddleInfo")
    public String getAlarmForwardInfoMiddleInfo(String monitorId, String platId, String alarmTypes, Long startTime, Long endTime) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        byte[] platIdByte = UuidUtils.getBytesFromStr(platId);
        List<Integer> alarmTypeList = JSON.parseArray(alarmTypes, Integer.class);
        List<T809AlarmForwardInfoMiddleQuery> result = alarmSearchDao.getAlarmForwardInfoMiddleInfo(monitorIdByte,
                platIdByte, alarmTypeList, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info_middle/getDayAlarm")
    public String getDayAlarm(String monitorId, Long startTime, Long endTime) {
        byte[] monitorIdByte = UuidUtils.getBytesFromStr(monitorId);
        List<Integer> result = alarmSearchDao.getDayAlarm(monitorIdByte, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_forward_info_middle/batchUpdateStatus")
    public String batchUpdateStatus(GeneralStrParam param) throws IOException {
        List<T809AlarmForwardInfoMiddleQuery> list = param.convertToList(T809AlarmForwardInfoMiddleQuery.class);
        // A null or empty list skips the write entirely, yet the handler still returns the success
        // message.
        if (CollectionUtils.isNotEmpty(list)) {
            // Each item builds its own Put through assemblePut, and all Puts go to the table in
            // one store call.
            List<Put> columnList = list.stream().map(T809AlarmForwardInfoMiddleQuery::assemblePut).collect(Collectors.toList());
            hbaseClient.store("ALARM_FORWARD_INFO_MIDDLE", columnList);
        }
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * Parses a JSON string array of ids and converts each to bytes, keeping order, e.g. ["x","y"]
     * yields two byte arrays.
     */
    private static List<byte[]> jsonStr2Byte(String monitorIds) {
        return UuidUtils.getBytesListByStr(JSON.parseArray(monitorIds, String.class));
    }
}
