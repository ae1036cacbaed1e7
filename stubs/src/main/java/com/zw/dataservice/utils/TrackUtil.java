// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.dto.location.PositionalDTO;
import com.zw.dataservice.dto.location.TrackSegmentDTO;
import com.zw.dataservice.dto.location.report.CompositeStatisticDTO;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.page.ApiPageInfo;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * 轨迹计算(点按时间升序): 相邻两点间隔不超过 OFFLINE_GAP 秒为在线, 否则其间离线; 速度大于 0 为行驶
 */
public class TrackUtil {

    public static final long OFFLINE_GAP = 300;

    public static final long DAY = 24 * 3600;

    /**
     * 离线前后位置相距至少这么多 km 为离线位移
     */
    public static final double OFFLINE_MOVE_DISTANCE = 1;

    public static boolean moving(PositionalDTO point) {
        return point.getSpeed() != null && point.getSpeed() > 0;
    }

    /**
     * yyyyMMddHHmmss 或 yyyyMMdd(当天开始)转为秒
     */
    public static long second(String time) {
        return QueryUtil.toSecond(time, time != null && time.length() == 8 ? QueryUtil.DATE_PATTERN : QueryUtil.TIME_PATTERN);
    }

    /**
     * 结束时间转为秒, yyyyMMdd 取当天最后一秒
     */
    public static long endSecond(String time) {
        return second(time) + (time.length() == 8 ? DAY - 1 : 0);
    }

    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    public static List<PositionalDTO> between(List<PositionalDTO> points, long start, long end) {
        return points.stream().filter(p -> p.getVtime() >= start && p.getVtime() <= end).collect(Collectors.toList());
    }

    /**
     * 连续满足条件且相邻间隔不超过 maxGap 秒的点连成一段
     */
    public static List<List<PositionalDTO>> runs(List<PositionalDTO> points, Predicate<PositionalDTO> condition, long maxGap) {
        List<List<PositionalDTO>> runs = new ArrayList<>();
        List<PositionalDTO> run = null;
        for (PositionalDTO point : points) {
            if (!condition.test(point)) {
                run = null;
                continue;
            }
            if (run == null || point.getVtime() - run.get(run.size() - 1).getVtime() > maxGap) {
                runs.add(run = new ArrayList<>());
            }
            run.add(point);
        }
        return runs;
    }

    /**
     * 累计里程之差(km), 里程缺失或回退时为 0
     */
    public static double mile(PositionalDTO from, PositionalDTO to) {
        return from.getGpsMile() == null || to.getGpsMile() == null ? 0 : Math.max(0, to.getGpsMile() - from.getGpsMile());
    }

    public static double mile(List<PositionalDTO> points) {
        double mile = 0;
        for (int i = 1; i < points.size(); i++) {
            mile += mile(points.get(i - 1), points.get(i));
        }
        return round(mile);
    }

    /**
     * 球面距离(km), 坐标缺失时为 NaN(与任何距离比较都不成立)
     */
    public static double distance(PositionalDTO from, double longitude, double latitude) {
        if (from.getLongitude() == null || from.getLatitude() == null) {
            return Double.NaN;
        }
        return QueryUtil.distanceKm(from.getLongitude(), from.getLatitude(), longitude, latitude);
    }

    /**
     * 离线位移: 间隔超过 OFFLINE_GAP 且位置相距至少 OFFLINE_MOVE_DISTANCE 的相邻两点
     */
    public static List<List<PositionalDTO>> offlineMoves(List<PositionalDTO> points) {
        List<List<PositionalDTO>> moves = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            PositionalDTO from = points.get(i - 1);
            PositionalDTO to = points.get(i);
            if (to.getVtime() - from.getVtime() > OFFLINE_GAP && to.getLongitude() != null && to.getLatitude() != null
                && distance(from, to.getLongitude(), to.getLatitude()) >= OFFLINE_MOVE_DISTANCE) {
                moves.add(Arrays.asList(from, to));
            }
        }
        return moves;
    }

    /**
     * 把监控对象id、名称、车牌颜色等同名属性从第一个定位点复制到 target(没有定位时只有 id)
     */
    public static <T> T monitor(String monitorId, List<PositionalDTO> points, T target) {
        PositionalDTO first = points.isEmpty() ? new PositionalDTO() : points.get(0);
        if (points.isEmpty()) {
            first.setVehicleId(UuidUtils.getBytesFromStr(monitorId));
        }
        BeanUtils.copyProperties(first, target);
        return target;
    }

    public static <T extends TrackSegmentDTO> T segment(List<PositionalDTO> run, T segment) {
        PositionalDTO first = run.get(0);
        PositionalDTO last = run.get(run.size() - 1);
        segment.setMonitorId(first.getMonitorId());
        segment.setMonitorName(first.getMonitorName());
        segment.setPlateColor(first.getPlateColor());
        segment.setStartTime(first.getTime());
        segment.setEndTime(last.getTime());
        segment.setDuration(last.getVtime() - first.getVtime());
        segment.setMile(mile(run));
        segment.setStartLongitude(first.getLongitude());
        segment.setStartLatitude(first.getLatitude());
        segment.setEndLongitude(last.getLongitude());
        segment.setEndLatitude(last.getLatitude());
        return segment;
    }

    /**
     * [start, end] 内的点数、里程、行驶时长与在线时长
     */
    public static <T extends MileageStatisticInfo> T statistic(String monitorId, List<PositionalDTO> points, long start,
        long end, T statistic) {
        statistic.setMonitorId(monitorId);
        if (!points.isEmpty()) {
            statistic.setMonitorName(points.get(0).getMonitorName());
            statistic.setPlateColor(points.get(0).getPlateColor());
        }
        List<PositionalDTO> inside = between(points, start, end);
        statistic.setPointNum(inside.size());
        statistic.setGpsMile(mile(inside));
        for (int i = 1; i < inside.size(); i++) {
            long gap = inside.get(i).getVtime() - inside.get(i - 1).getVtime();
            if (gap <= OFFLINE_GAP) {
                statistic.setOnlineDuration(statistic.getOnlineDuration() + gap);
                statistic.setTravelTime(statistic.getTravelTime() + (moving(inside.get(i - 1)) ? gap : 0));
            }
        }
        return statistic;
    }

    /**
     * [start, end] 内每天一项(没有定位的天各项为 0)
     */
    public static <T extends MileageStatisticInfo> List<T> everyDay(String monitorId, List<PositionalDTO> points,
        long start, long end, Supplier<T> supplier) {
        List<T> days = new ArrayList<>();
        long day = QueryUtil.toSecond(QueryUtil.format(start, QueryUtil.DATE_PATTERN), QueryUtil.DATE_PATTERN);
        for (; day <= end; day += DAY) {
            T statistic = statistic(monitorId, points, Math.max(day, start), Math.min(day + DAY - 1, end), supplier.get());
            statistic.setDay(QueryUtil.format(day, QueryUtil.DATE_PATTERN));
            days.add(statistic);
        }
        return days;
    }

    /**
     * 综合统计: 在 statistic 之上加在线天数、在线率(在线天数/总天数)、离线位移里程与轨迹完整率(去掉离线位移里程后的占比)
     */
    public static CompositeStatisticDTO composite(String monitorId, List<PositionalDTO> points, long start, long end) {
        CompositeStatisticDTO statistic = statistic(monitorId, points, start, end, new CompositeStatisticDTO());
        List<PositionalDTO> inside = between(points, start, end);
        statistic.setOrgId(points.isEmpty() ? null : points.get(0).getOrgId());
        statistic.setOnlineDays((int) inside.stream().map(p -> p.getTime().substring(0, 8)).distinct().count());
        statistic.setOnlineRate(round(statistic.getOnlineDays() * 100.0 / ((end - start + 1) / DAY)));
        double broken = offlineMoves(inside).stream().mapToDouble(TrackUtil::mile).sum();
        statistic.setBrokenMile(round(broken));
        statistic.setUnbrokenRate(statistic.getGpsMile() == 0 ? 100 : round((statistic.getGpsMile() - broken) * 100 / statistic.getGpsMile()));
        return statistic;
    }

    /**
     * 在内存中分页: 分的是算出的记录而非表中的行
     */
    public static <T> PageResultBean<T> page(List<T> all, PageParamBean param) {
        PageResultBean<T> result = new PageResultBean<>(all);
        ApiPageInfo pageInfo = new ApiPageInfo(all);
        if (param.getPageSize() != null && param.getLineNumber() != null) {
            int from = (int) Math.min(param.getLineNumber(), all.size());
            result.setItems(all.subList(from, (int) Math.min(from + param.getPageSize(), all.size())));
            pageInfo.setPage(param.getPageIndex().intValue());
            pageInfo.setPageSize(param.getPageSize().intValue());
            pageInfo.setPages((int) ((all.size() + param.getPageSize() - 1) / param.getPageSize()));
        }
        result.setPageInfo(pageInfo);
        return result;
    }
}
