// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.sichuan;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.alarm.sichuan.coursedeviation.OrgMonitorMonthQueryParam;
import com.zw.dataservice.param.alarm.sichuan.coursedeviation.OrgMonthDetailQueryParam;
import com.zw.dataservice.param.alarm.sichuan.coursedeviation.OrgMonthStatisticQueryParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.PageMonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageSingleMonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.SingleOrgSingleMonthQueryParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 四川偏离航线(路线偏离报警)统计
 */
@Service
public class SichuanCourseDeviationInfoService extends AlarmStatisticSupport {

    public static final List<Integer> COURSE_DEVIATION = Collections.singletonList(23);

    private static AlarmQuery month(int year, int month) {
        return AlarmQuery.month(COURSE_DEVIATION, year, month);
    }

    public PageResultBean<AlarmNumBO> listOrgAndChildMonthStatistic(OrgMonthStatisticQueryParam param) {
        return orgAndChildStatistic(param.getOrgId(), param, month(param.getYear(), param.getMonth()));
    }

    /**
     * 企业(逗号分隔)合计的当月每天统计
     */
    public List<AlarmNumBO> getOrgMonthStatisticDetail(OrgMonthDetailQueryParam param) {
        return everyDay(month(param.getYear(), param.getMonth()).setOrgIds(Arrays.asList(param.getOrgIds().split(","))));
    }

    public AlarmNumBO getOrgMonthStatistic(SingleOrgSingleMonthQueryParam param) {
        return orgStatistic(Collections.singletonList(getOrg(param.getOrgId())), month(param.getYear(), param.getMonth())).get(0);
    }

    public PageResultBean<AlarmNumBO> listOrgMonitorMonthStatistic(OrgMonitorMonthQueryParam param) {
        return monitorStatistic(month(param.getYear(), param.getMonth()).setOrgIds(Collections.singletonList(param.getOrgId())),
            param, false);
    }

    /**
     * 单车当月有偏离的日子, 每天一行(分页)
     */
    public PageResultBean<AlarmNumBO> listMonitorMonthStatistic(PageMonitorSingleMonthQueryParam param) {
        return new PageResultBean<>(alarmInfoDao.statistic(month(param.getYear(), param.getMonth())
            .monitors(param.getMonitorId()).setByDay(true).page(param)));
    }

    /**
     * 单车当月每天一行(没有偏离的日子计 0)
     */
    public List<AlarmNumBO> getMonitorMonthStatisticDetail(SingleMonitorSingleMonthQueryParam param) {
        return everyDay(month(param.getYear(), param.getMonth()).monitors(param.getMonitorId()));
    }

    public PageResultBean<AlarmHandleDTO> listMonitorAlarmDetail(PageSingleMonitorTimeQueryParam param) {
        return pageAlarm(AlarmQuery.time(COURSE_DEVIATION, param.getStartTime(), param.getEndTime())
            .monitors(param.getMonitorId()), param);
    }
}
