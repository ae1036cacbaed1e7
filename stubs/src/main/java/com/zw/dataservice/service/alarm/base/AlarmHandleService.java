// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.base;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.param.alarm.AlarmHandleInfoParam;
import com.zw.dataservice.param.alarm.AlarmHandleParam;
import com.zw.dataservice.param.alarm.BatchAlarmHandleParam;
import com.zw.dataservice.param.alarm.v1.V1p1AlarmHandleParam;
import com.zw.dataservice.param.alarm.v1.V1p2AlarmHandleParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;
import com.zw.dataservice.utils.QueryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * 报警处理: 把报警标为已处理, 记下处理方式、处理人、处理时间和备注
 */
@Service
public class AlarmHandleService extends AlarmStatisticSupport {

    /**
     * 处理一条报警, 报警不存在时抛 RequestParamException
     */
    public void updateAlarmInfo(AlarmHandleParam param) {
        handleByKey(param, Collections.singletonList(param.getAlarmType()));
    }

    public void v1p1UpdateAlarmInfo(V1p1AlarmHandleParam param) {
        updateAlarmInfo(param);
    }

    /**
     * 同一监控对象同一时刻产生的 alarmType 和 alarmTypes 报警一并处理
     */
    public void v1p2UpdateAlarmInfo(V1p2AlarmHandleParam param) {
        List<Integer> types = new ArrayList<>(Optional.ofNullable(AlarmQuery.toTypes(param.getAlarmTypes())).orElse(List.of()));
        types.add(param.getAlarmType());
        handleByKey(param, types);
    }

    /**
     * 处理符合查询条件的未处理报警
     */
    public void batchUpdateAlarmInfo(BatchAlarmHandleParam param) {
        handle(param.toQuery().setStatus(0), param.getHandleType(), param.getDealer(), param.getRemark());
    }

    /**
     * 按主键处理报警, 不存在的主键略过
     */
    public void handleAlarmByPrimaryKey(AlarmHandleInfoParam param) {
        for (AlarmHandleParam key : param.getAlarms()) {
            handle(keyQuery(key, Collections.singletonList(key.getAlarmType())), param.getHandleType(), param.getDealer(),
                param.getRemark());
        }
    }

    private void handleByKey(AlarmHandleParam param, List<Integer> alarmTypes) {
        if (handle(keyQuery(param, alarmTypes), param.getHandleType(), param.getDealer(), param.getRemark()) == 0) {
            throw new RequestParamException("报警不存在");
        }
    }

    private static AlarmQuery keyQuery(AlarmHandleParam key, List<Integer> alarmTypes) {
        long startTime = QueryUtil.toSecond(key.getAlarmStartTime(), QueryUtil.TIME_PATTERN);
        return AlarmQuery.of(alarmTypes, startTime, startTime).monitors(key.getMonitorId());
    }

    private int handle(AlarmQuery query, String handleType, String dealer, String remark) {
        return alarmInfoDao.handle(query.setHandleType(handleType).setDealer(dealer).setRemark(remark)
            .setHandleTime(System.currentTimeMillis() / 1000));
    }
}
