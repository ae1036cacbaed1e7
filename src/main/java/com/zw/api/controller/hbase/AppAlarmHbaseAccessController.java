/*
 * Serves app-side alarm queries under api/hbase/appAlarm: each handler converts the generic
 * GeneralStrParam into an AppAlarmQuery with convertToObj, passes it to one AppAlarmSearchDao
 * method and wraps the returned list in ReturnMessageUtil.returnSuccessMessage. The handlers keep
 * no state beyond the injected DAO, so they are independent of each other and of call order.
 */
package com.zw.api.controller.hbase;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dao.phoenix.alarm.AppAlarmSearchDao;
import com.zw.dataservice.domain.alarm.AlarmHandle;
import com.zw.dataservice.dto.alarm.AlarmTime;
import com.zw.dataservice.dto.alarm.AppAlarmAction;
import com.zw.dataservice.dto.alarm.AppAlarmQuery;
import com.zw.dataservice.param.base.GeneralStrParam;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/hbase/appAlarm")
public class AppAlarmHbaseAccessController {
    private final AppAlarmSearchDao appAlarmSearchDao;

    /**
     * The only constructor, so Spring injects the DAO through it.
     */
    public AppAlarmHbaseAccessController(AppAlarmSearchDao appAlarmSearchDao) {
        this.appAlarmSearchDao = appAlarmSearchDao;
    }

    @PostMapping("/alarm_handle/listMonitorAlarm")
    public String listMonitorAlarm(GeneralStrParam param) {
        // The same AppAlarmQuery type carries the filters for every handler here; which fields
        // matter depends on the DAO method called.
        AppAlarmQuery appAlarmQuery = param.convertToObj(AppAlarmQuery.class);
        List<AlarmTime> result = appAlarmSearchDao.getMonitorAlarm(appAlarmQuery);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/listUserVehicleAlarm")
    public String listUserVehicleAlarm(GeneralStrParam param) {
        AppAlarmQuery appAlarmQuery = param.convertToObj(AppAlarmQuery.class);
        List<AlarmHandle> result = appAlarmSearchDao.getUserVehicleAlarm(appAlarmQuery);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * Mapped under /last_alarm_handle rather than /alarm_handle and served by
     * getUserVehicleLastAlarm.
     */
    @PostMapping("/last_alarm_handle/listUserVehicleLastAlarm")
    public String listUserVehicleLastAlarm(GeneralStrParam param) {
        AppAlarmQuery appAlarmQuery = param.convertToObj(AppAlarmQuery.class);
        List<AlarmHandle> result = appAlarmSearchDao.getUserVehicleLastAlarm(appAlarmQuery);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/listAlarmDate")
    public String listAlarmDate(GeneralStrParam param) {
        AppAlarmQuery appAlarmQuery = param.convertToObj(AppAlarmQuery.class);
        // Returns AppAlarmAction entries rather than alarm records, unlike the other list
        // handlers.
        List<AppAlarmAction> result = appAlarmSearchDao.getAlarmDate(appAlarmQuery);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    @PostMapping("/alarm_handle/listAlarmDetail")
    public String listAlarmDetail(GeneralStrParam param) {
        AppAlarmQuery appAlarmQuery = param.convertToObj(AppAlarmQuery.class);
        List<AlarmHandle> result = appAlarmSearchDao.getAlarmDetail(appAlarmQuery);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }
}
