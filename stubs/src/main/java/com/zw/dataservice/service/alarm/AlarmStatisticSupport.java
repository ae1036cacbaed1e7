// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.alarm;

import com.zw.dataservice.dao.phoenix.alarm.AlarmInfoDao;
import com.zw.dataservice.dao.phoenix.alarm.OrganizationDao;
import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.dto.alarm.AlarmHandleDTO;
import com.zw.dataservice.dto.alarm.AlarmNumBO;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.utils.QueryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报警查询与统计的公共部分: 企业(及上级、直属下级)统计, 监控对象统计与排行, 按天补齐, 报警明细分页
 */
public abstract class AlarmStatisticSupport {

    @Autowired
    protected AlarmInfoDao alarmInfoDao;

    @Autowired
    protected OrganizationDao organizationDao;

    /**
     * 企业信息, 企业表中没有时只有企业id
     */
    protected AlarmNumBO getOrg(String orgId) {
        AlarmNumBO org = organizationDao.getOrg(orgId);
        if (org == null) {
            org = new AlarmNumBO();
            org.setOrgId(orgId);
        }
        return org;
    }

    /**
     * 按企业统计, 依 orgs 的顺序返回, 没有报警的企业计 0
     */
    protected List<AlarmNumBO> orgStatistic(List<AlarmNumBO> orgs, AlarmQuery query) {
        if (orgs.isEmpty()) {
            return orgs;
        }
        query.setByOrg(true).setOrgIds(orgs.stream().map(AlarmNumBO::getOrgId).collect(Collectors.toList()));
        Map<String, AlarmNumBO> statistics = alarmInfoDao.statistic(query).stream()
            .collect(Collectors.toMap(AlarmNumBO::getOrgId, Function.identity()));
        return orgs.stream().map(org -> {
            AlarmNumBO statistic = statistics.getOrDefault(org.getOrgId(), new AlarmNumBO());
            statistic.setOrgId(org.getOrgId());
            statistic.setOrgName(org.getOrgName());
            statistic.setParentId(org.getParentId());
            return statistic;
        }).collect(Collectors.toList());
    }

    /**
     * 企业本身及其直属下级企业的统计, page 不为空时按企业分页
     */
    protected PageResultBean<AlarmNumBO> orgAndChildStatistic(String orgId, PageParamBean page, AlarmQuery query) {
        return new PageResultBean<>(orgStatistic(organizationDao.listOrgAndChild(orgId, page), query));
    }

    /**
     * 企业及其上级企业的统计
     */
    protected List<AlarmNumBO> orgAndParentStatistic(String orgId, AlarmQuery query) {
        List<AlarmNumBO> orgs = new ArrayList<>();
        orgs.add(getOrg(orgId));
        if (orgs.get(0).getParentId() != null) {
            orgs.add(getOrg(orgs.get(0).getParentId()));
        }
        return orgStatistic(orgs, query);
    }

    /**
     * 直属下级企业按报警数排行(分页), 没有报警的企业不列入
     */
    protected PageResultBean<AlarmNumBO> childOrgRank(String orgId, PageParamBean page, AlarmQuery query) {
        Map<String, AlarmNumBO> children = organizationDao.listOrgAndChild(orgId, null).stream()
            .filter(org -> !orgId.equals(org.getOrgId())).collect(Collectors.toMap(AlarmNumBO::getOrgId, Function.identity()));
        if (children.isEmpty()) {
            return new PageResultBean<>();
        }
        List<AlarmNumBO> ranks = alarmInfoDao.statistic(query.setOrgIds(new ArrayList<>(children.keySet())).setByOrg(true)
            .setRank(true).page(page));
        ranks.forEach(rank -> rank.setOrgName(children.get(rank.getOrgId()).getOrgName()));
        return new PageResultBean<>(numbered(ranks, page));
    }

    /**
     * 按监控对象统计(分页); rank 为 true 时按报警数排行
     */
    protected PageResultBean<AlarmNumBO> monitorStatistic(AlarmQuery query, PageParamBean page, boolean rank) {
        List<AlarmNumBO> monitors = alarmInfoDao.statistic(query.setByMonitor(true).setRank(rank).page(page));
        return new PageResultBean<>(rank ? numbered(monitors, page) : monitors);
    }

    private static List<AlarmNumBO> numbered(List<AlarmNumBO> rows, PageParamBean page) {
        long first = page.getLineNumber() == null ? 1 : page.getLineNumber() + 1;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setRank(first + i);
        }
        return rows;
    }

    /**
     * 查询时间段内每天一行(没有报警的日子计 0)
     */
    protected List<AlarmNumBO> everyDay(AlarmQuery query) {
        Map<String, AlarmNumBO> days = alarmInfoDao.statistic(query.setByDay(true)).stream()
            .collect(Collectors.toMap(AlarmNumBO::getDate, Function.identity()));
        List<AlarmNumBO> result = new ArrayList<>();
        for (long day = query.getStartTime(); day <= query.getEndTime(); day += 86400) {
            result.add(days.computeIfAbsent(QueryUtil.format(day, QueryUtil.DATE_PATTERN), date -> {
                AlarmNumBO empty = new AlarmNumBO();
                empty.setDate(date);
                return empty;
            }));
        }
        return result;
    }

    protected PageResultBean<AlarmHandleDTO> pageAlarm(AlarmQuery query, PageParamBean page) {
        return new PageResultBean<>(alarmInfoDao.listAlarm(query.page(page)));
    }
}
