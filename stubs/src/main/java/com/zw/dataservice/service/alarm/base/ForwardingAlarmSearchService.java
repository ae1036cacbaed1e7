// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.base;

import com.zw.dataservice.dto.alarm.ForwardingAlarmHandleInfoDTO;
import com.zw.dataservice.param.alarm.BasicAlarmSearchParam;
import com.zw.dataservice.param.alarm.t809.T809ForwardAlarmQueryParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 已通过 809 转发到上级平台的报警
 */
@Service
public class ForwardingAlarmSearchService extends AlarmStatisticSupport {

    public List<ForwardingAlarmHandleInfoDTO> getForwardingAlarmList(BasicAlarmSearchParam param) {
        return alarmInfoDao.listForwardingAlarm(param.toQuery().setForwarded(true));
    }

    public PageResultBean<ForwardingAlarmHandleInfoDTO> listV1p1ForwardingAlarmList(T809ForwardAlarmQueryParam param) {
        return new PageResultBean<>(alarmInfoDao.listForwardingAlarm(param.toQuery().setForwarded(true).page(param)));
    }
}
