// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.base;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmInfoReportBO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.alarm.AlarmSearchIoParam;
import com.zw.dataservice.param.alarm.AlarmSearchParam;
import com.zw.dataservice.param.alarm.PlatformOverSpeedAlarmQueryParam;
import com.zw.dataservice.param.alarm.v1.V1p1AlarmSearchParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;
import com.zw.dataservice.utils.QueryUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 报警查询与统计
 */
@Service
public class AlarmSearchService extends AlarmStatisticSupport {

    /**
     * 超速报警
     */
    public static final List<Integer> OVER_SPEED = Collections.singletonList(1);

    /**
     * IO 量报警的报警类型区间
     */
    public static final int IO_ALARM_MIN = 14000;

    public static final int IO_ALARM_MAX = 14999;

    /**
     * 按报警类型统计报警数
     */
    public List<AlarmNumBO> countAlarmNum(String monitorIds, String startTime, String endTime, String alarmTypes) {
        return alarmInfoDao.statistic(AlarmQuery.time(AlarmQuery.toTypes(alarmTypes), startTime, endTime).monitors(monitorIds)
            .setByType(true));
    }

    public List<AlarmHandleDTO> getAlarmInfo(AlarmSearchParam param) {
        return alarmInfoDao.listAlarm(param.toQuery());
    }

    public List<AlarmHandleDTO> getIoAlarmInfo(AlarmSearchIoParam param) {
        return alarmInfoDao.listAlarm(param.toQuery().setMinType(IO_ALARM_MIN).setMaxType(IO_ALARM_MAX));
    }

    /**
     * 开始时间不早于 time 的报警, 按开始时间排序, 最多 limitNum 条(为空时不限)
     */
    public List<AlarmHandleDTO> getAlarmInfoByStartTime(String monitorIds, String time, String alarmTypes, Integer limitNum) {
        return alarmInfoDao.listAlarm(AlarmQuery.of(AlarmQuery.toTypes(alarmTypes), QueryUtil.toSecond(time, QueryUtil.TIME_PATTERN),
            Long.MAX_VALUE).monitors(monitorIds).setLimit(limitNum));
    }

    /**
     * 今天各监控对象各类型的报警数写入当天报警统计
     */
    public void saveToDayAlarmStatisticToRedis() {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        alarmInfoDao.saveDayStatistic(dayStart, dayStart + 86399);
    }

    /**
     * 平台产生的超速报警
     */
    public PageResultBean<AlarmHandleDTO> listPlatformOverSpeedAlarm(PlatformOverSpeedAlarmQueryParam param) {
        return pageAlarm(param.toQuery().setAlarmTypes(OVER_SPEED).setAlarmSource(1), param);
    }

    public PageResultBean<AlarmHandleDTO> v1p1GetAlarmInfo(V1p1AlarmSearchParam param) {
        return pageAlarm(param.toQuery(), param);
    }

    /**
     * 同 v1.1, 最新的报警在前
     */
    public PageResultBean<AlarmHandleDTO> v1p2GetAlarmInfo(V1p1AlarmSearchParam param) {
        return pageAlarm(param.toQuery().setLatestFirst(true), param);
    }

    /**
     * 各监控对象各报警类型的报警数、已处理数和处理率, 日期为 yyyyMMdd
     */
    public List<AlarmInfoReportBO> getAlarmReport(String monitorIds, String startTime, String endTime, String alarmTypes) {
        return alarmInfoDao.report(AlarmQuery.date(AlarmQuery.toTypes(alarmTypes), startTime, endTime).monitors(monitorIds)
            .setByMonitor(true).setByType(true));
    }

    /**
     * 开始时间当天, 除 [startTime, endTime] 之外的报警
     */
    public List<AlarmHandleDTO> getDayBesidesSpecifiedTimeAlarm(AlarmSearchParam param) {
        AlarmQuery query = param.toQuery();
        long dayStart = QueryUtil.toSecond(param.getStartTime().substring(0, 8), QueryUtil.DATE_PATTERN);
        return alarmInfoDao.listAlarm(query.setExceptStart(query.getStartTime()).setExceptEnd(query.getEndTime())
            .setStartTime(dayStart).setEndTime(dayStart + 86399));
    }
}
