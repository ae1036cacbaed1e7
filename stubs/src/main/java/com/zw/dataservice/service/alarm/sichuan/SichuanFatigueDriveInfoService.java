// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.sichuan;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.PageMonitorMonthQueryParam;
import com.zw.dataservice.param.query.monitor.PageMonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorDateQueryParam;
import com.zw.dataservice.param.query.org.PageOrgMonthParamBean;
import com.zw.dataservice.param.query.org.SignOrgDateQueryParam;
import com.zw.dataservice.param.query.org.SignOrgMonthPageQueryParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 四川疲劳驾驶报警统计
 */
@Service
public class SichuanFatigueDriveInfoService extends AlarmStatisticSupport {

    /**
     * 疲劳驾驶报警
     */
    public static final List<Integer> FATIGUE = Collections.singletonList(2);

    public PageResultBean<AlarmNumBO> listOrgNumStatistic(SignOrgMonthPageQueryParam param) {
        return orgAndChildStatistic(param.getOrgId(), param, AlarmQuery.month(FATIGUE, param.getYear(), param.getMonth()));
    }

    public List<AlarmNumBO> getOrgStatisticDetail(SignOrgDateQueryParam param) {
        return orgAndParentStatistic(param.getOrgId(), AlarmQuery.date(FATIGUE, param.getStartTime(), param.getEndTime()));
    }

    public PageResultBean<AlarmNumBO> listOrgRankInfo(PageOrgMonthParamBean param) {
        return childOrgRank(param.getOrgId(), param, AlarmQuery.month(FATIGUE, param.getYear(), param.getMonth()));
    }

    public PageResultBean<AlarmNumBO> listOrgMonitorNumStatistic(SignOrgMonthPageQueryParam param) {
        return monitorStatistic(AlarmQuery.month(FATIGUE, param.getYear(), param.getMonth())
            .setOrgIds(Collections.singletonList(param.getOrgId())), param, true);
    }

    public PageResultBean<AlarmNumBO> listMonitorNumAndRankStatistic(PageMonitorMonthQueryParam param) {
        return monitorStatistic(AlarmQuery.month(FATIGUE, param.getYear(), param.getMonth()).monitors(param.getMonitorIds()),
            param, true);
    }

    public List<AlarmNumBO> getMonitorStatisticDetail(SingleMonitorDateQueryParam param) {
        return everyDay(AlarmQuery.date(FATIGUE, param.getStartTime(), param.getEndTime()).monitors(param.getMonitorId()));
    }

    public PageResultBean<AlarmHandleDTO> listMonitorFatiguedAlarm(PageMonitorTimeQueryParam param) {
        return pageAlarm(AlarmQuery.time(FATIGUE, param.getStartTime(), param.getEndTime()).monitors(param.getMonitorId()), param);
    }
}
