// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm.report;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.query.org.OrgSingleMonthQueryParam;
import com.zw.dataservice.param.query.org.SingleOrgSingleMonthQueryParam;
import com.zw.dataservice.service.alarm.AlarmStatisticSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 漏报统计: 漏报即没有通过 809 转发到上级平台的报警
 */
@Service
public class OmissionReportAlarmService extends AlarmStatisticSupport {

    private static AlarmQuery omission(int year, int month) {
        return AlarmQuery.month(null, year, month).setForwarded(false);
    }

    /**
     * 各企业当月漏报数
     */
    public List<AlarmNumBO> listOrgMonthUnderReportNumStatistic(OrgSingleMonthQueryParam param) {
        return orgStatistic(Arrays.stream(param.getOrgIds().split(",")).map(this::getOrg).collect(Collectors.toList()),
            omission(param.getYear(), param.getMonth()));
    }

    /**
     * 企业合计的当月每天漏报数
     */
    public List<AlarmNumBO> listAllOrgMonthEveryDayUnderReportCount(OrgSingleMonthQueryParam param) {
        return everyDay(omission(param.getYear(), param.getMonth()).setOrgIds(Arrays.asList(param.getOrgIds().split(","))));
    }

    /**
     * 企业各监控对象当月每天的漏报数(有漏报的日子)
     */
    public List<AlarmNumBO> listOrgMonthEveryDayNum(SingleOrgSingleMonthQueryParam param) {
        return alarmInfoDao.statistic(omission(param.getYear(), param.getMonth())
            .setOrgIds(Collections.singletonList(param.getOrgId())).setByMonitor(true).setByDay(true));
    }
}
