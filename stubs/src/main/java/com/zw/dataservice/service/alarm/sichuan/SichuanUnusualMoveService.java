// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.sichuan;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.param.query.org.UserOrgTimeQueryParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 四川车辆异动(非法位移报警)统计
 */
@Service
public class SichuanUnusualMoveService extends AlarmStatisticSupport {

    public static final List<Integer> UNUSUAL_MOVE = Collections.singletonList(28);

    /**
     * 企业及直属下级企业的异动车辆数、报警数
     */
    public List<AlarmNumBO> listOrgUnusualMoveStatistic(UserOrgTimeQueryParam param) {
        return orgStatistic(organizationDao.listOrgAndChild(param.getOrgId(), null),
            AlarmQuery.time(UNUSUAL_MOVE, param.getStartTime(), param.getEndTime()));
    }

    public List<AlarmNumBO> listMonitorUnusualMoveStatistic(MonitorTimeQueryParam param) {
        return alarmInfoDao.statistic(AlarmQuery.time(UNUSUAL_MOVE, param.getStartTime(), param.getEndTime())
            .monitors(param.getMonitorIds()).setByMonitor(true));
    }
}
