// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.utils.QueryUtil;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;
import org.apache.commons.lang3.StringUtils;

/**
 * ALARM_HANDLE 的查询条件(报警开始时间为秒), 分组统计方式, 以及报警处理时写入的处理信息; 设置分页字段时由 DaoAop 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class AlarmQuery extends PageParamBean {

    private long startTime;

    private long endTime;

    private List<byte[]> monitorIds;

    private List<String> orgIds;

    /**
     * 报警类型, 为空时不限; minType/maxType 为类型区间
     */
    private List<Integer> alarmTypes;

    private Integer minType;

    private Integer maxType;

    /**
     * 排除开始时间在 [exceptStart, exceptEnd] 内的报警
     */
    private Long exceptStart;

    private Long exceptEnd;

    /**
     * 0 未处理, 1 已处理
     */
    private Integer status;

    /**
     * 0 终端, 1 平台
     */
    private Integer alarmSource;

    /**
     * 是否已通过 809 转发到上级平台(ALARM_FORWARD_INFO 中有记录), 为空时不限
     */
    private Boolean forwarded;

    /**
     * 转发到的上级平台
     */
    private byte[] platformId;

    private Integer limit;

    /**
     * 按开始时间倒序
     */
    private boolean latestFirst;

    /**
     * 分组统计: 按监控对象、企业、报警类型、日期
     */
    private boolean byMonitor;

    private boolean byOrg;

    private boolean byType;

    private boolean byDay;

    /**
     * 同时统计最高车速、一类/二类超速车辆数与持续时长分布
     */
    private boolean speed;

    /**
     * 按报警数倒序(排行)
     */
    private boolean rank;

    private String handleType;

    private String dealer;

    private String remark;

    private Long handleTime;

    public static AlarmQuery of(List<Integer> alarmTypes, long startTime, long endTime) {
        return new AlarmQuery().setAlarmTypes(alarmTypes).setStartTime(startTime).setEndTime(endTime);
    }

    /**
     * yyyyMMddHHmmss 的时间段
     */
    public static AlarmQuery time(List<Integer> alarmTypes, String startTime, String endTime) {
        return of(alarmTypes, QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN), QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN));
    }

    /**
     * yyyyMMdd 的日期段, 含结束日期整天
     */
    public static AlarmQuery date(List<Integer> alarmTypes, String startDate, String endDate) {
        return of(alarmTypes, QueryUtil.toSecond(startDate, QueryUtil.DATE_PATTERN),
            QueryUtil.toSecond(endDate, QueryUtil.DATE_PATTERN) + 86399);
    }

    public static AlarmQuery month(List<Integer> alarmTypes, int year, int month) {
        return of(alarmTypes, QueryUtil.monthStart(year, month), QueryUtil.monthEnd(year, month));
    }

    /**
     * 逗号分隔的报警类型, 为空时返回 null(不限)
     */
    public static List<Integer> toTypes(String alarmTypes) {
        if (StringUtils.isBlank(alarmTypes)) {
            return null;
        }
        try {
            return Arrays.stream(alarmTypes.split(",")).map(type -> Integer.valueOf(type.trim())).collect(Collectors.toList());
        } catch (NumberFormatException e) {
            throw new RequestParamException("报警类型错误:" + alarmTypes);
        }
    }

    /**
     * 逗号分隔的监控对象id
     */
    public AlarmQuery monitors(String monitorIds) {
        this.monitorIds = QueryUtil.toHbaseIds(monitorIds);
        return this;
    }

    public AlarmQuery page(PageParamBean page) {
        setPageIndex(page.getPageIndex());
        setPageSize(page.getPageSize());
        setLineNumber(page.getLineNumber());
        return this;
    }

    /**
     * 按天分组时的本地时区偏移(秒)
     */
    public long getZoneOffset() {
        return ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochSecond(startTime)).getTotalSeconds();
    }
}
