// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.sichuan;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorDateQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthParamBean;
import com.zw.dataservice.param.query.org.SignOrgDateQueryParam;
import com.zw.dataservice.param.query.org.SignOrgMonthPageQueryParam;
import com.zw.dataservice.param.query.org.UserOrgTimeQueryParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;
import com.zw.dataservice.service.alarm.base.AlarmSearchService;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 四川超速报警统计: 统计含最高车速、一类/二类超速车辆数和超速持续时长分布
 */
@Service
public class SichuanOverSpeedInfoService extends AlarmStatisticSupport {

    private static final List<Integer> OVER_SPEED = AlarmSearchService.OVER_SPEED;

    private static AlarmQuery month(int year, int month) {
        return AlarmQuery.month(OVER_SPEED, year, month).setSpeed(true);
    }

    /**
     * 企业及直属下级企业当月的超速统计(按企业分页)
     */
    public PageResultBean<AlarmNumBO> listOrgOverSpeedStatisticInfo(SignOrgMonthPageQueryParam param) {
        return orgAndChildStatistic(param.getOrgId(), param, month(param.getYear(), param.getMonth()));
    }

    /**
     * 企业及其上级企业在日期段内的超速统计
     */
    public List<AlarmNumBO> getOrgOverSpeedStatistic(SignOrgDateQueryParam param) {
        return orgAndParentStatistic(param.getOrgId(),
            AlarmQuery.date(OVER_SPEED, param.getStartTime(), param.getEndTime()).setSpeed(true));
    }

    /**
     * 直属下级企业当月超速排行
     */
    public PageResultBean<AlarmNumBO> listOrgOverSpeedRankInfo(PageOrgMonthParamBean param) {
        return childOrgRank(param.getOrgId(), param, month(param.getYear(), param.getMonth()));
    }

    /**
     * 企业车辆当月超速统计, 按报警数排行
     */
    public PageResultBean<AlarmNumBO> listOrgMonitorMonthOverSpeedInfo(SignOrgMonthPageQueryParam param) {
        return monitorStatistic(month(param.getYear(), param.getMonth()).setOrgIds(Collections.singletonList(param.getOrgId())),
            param, true);
    }

    public PageResultBean<AlarmNumBO> getMonitorOverSpeedDetail(PageMonitorMonthQueryParam param) {
        return monitorStatistic(month(param.getYear(), param.getMonth()).monitors(param.getMonitorIds()), param, false);
    }

    /**
     * 单车日期段内每天的超速统计
     */
    public List<AlarmNumBO> getMonitorStatisticInfo(SingleMonitorDateQueryParam param) {
        return everyDay(AlarmQuery.date(OVER_SPEED, param.getStartTime(), param.getEndTime()).monitors(param.getMonitorId())
            .setSpeed(true));
    }

    public PageResultBean<AlarmNumBO> getMonitorRankInfo(PageMonitorMonthQueryParam param) {
        return monitorStatistic(month(param.getYear(), param.getMonth()).monitors(param.getMonitorIds()), param, true);
    }

    public PageResultBean<AlarmHandleDTO> listMonitorOverSpeedDetail(PageMonitorTimeQueryParam param) {
        return pageAlarm(AlarmQuery.time(OVER_SPEED, param.getStartTime(), param.getEndTime()).monitors(param.getMonitorId()), param);
    }

    /**
     * 企业及直属下级企业的超速持续时长分布
     */
    public List<AlarmNumBO> listOrgContinuousSpeedStatistic(UserOrgTimeQueryParam param) {
        return orgStatistic(organizationDao.listOrgAndChild(param.getOrgId(), null),
            AlarmQuery.time(OVER_SPEED, param.getStartTime(), param.getEndTime()).setSpeed(true));
    }

    public List<AlarmNumBO> listMonitorContinuousSpeedStatistic(MonitorTimeQueryParam param) {
        return alarmInfoDao.statistic(AlarmQuery.time(OVER_SPEED, param.getStartTime(), param.getEndTime())
            .monitors(param.getMonitorIds()).setByMonitor(true).setSpeed(true));
    }
}
