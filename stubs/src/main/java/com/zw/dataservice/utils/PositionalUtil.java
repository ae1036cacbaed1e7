// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.domain.alarm.alarminforeport.SpeedReport;
import com.zw.dataservice.domain.location.history.MileageStatisticInfo;
import com.zw.dataservice.domain.location.report.MileageReport;
import com.zw.dataservice.domain.location.report.MonitorPeriod;
import com.zw.dataservice.domain.location.report.MonitorPoint;
import com.zw.dataservice.domain.location.report.ParkingInfo;
import com.zw.dataservice.domain.location.report.Positional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.DoubleSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * 由按监控对象、时间排列的位置点计算: 分组(监控对象, 天), 里程, 轨迹长度, 状态相同的连续时间段
 */
public class PositionalUtil {

    /**
     * 相邻两点间隔不超过该值(秒)时其间算在线
     */
    public static final long OFFLINE_GAP = 300;

    /**
     * 状态相同的一段连续点; 该状态持续到其后同一监控对象的下一个点, 下一个点不在 OFFLINE_GAP 内(离线)或没有时到段内最后一点
     */
    public record Segment(List<Positional> points, long endTime) {

        public long startTime() {
            return points.get(0).getVtime();
        }

        public long duration() {
            return endTime - startTime();
        }

        public <T extends MonitorPeriod> T fill(T period) {
            period.setMonitorId(points.get(0).getVehicleId());
            period.setMonitorName(points.get(0).getMonitorName());
            period.setStartTime(startTime());
            period.setEndTime(endTime);
            period.setDuration(duration());
            return period;
        }
    }

    public static String day(Positional positional) {
        return QueryUtil.format(positional.getVtime(), QueryUtil.DATE_PATTERN);
    }

    public static Collection<List<Positional>> byMonitor(List<Positional> rows) {
        return group(rows, MonitorPoint::getVehicleId);
    }

    public static Collection<List<Positional>> byMonitorDay(List<Positional> rows) {
        return group(rows, positional -> positional.getVehicleId() + day(positional));
    }

    public static Collection<List<Positional>> group(List<Positional> rows, Function<Positional, String> key) {
        return rows.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList())).values();
    }

    public static boolean located(Positional positional) {
        return positional.getLongitude() != null && positional.getLatitude() != null && positional.getLongitude() != 0
            && positional.getLatitude() != 0;
    }

    public static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /**
     * 里程类累计值(km)在这些点中的增量: 最大值减最小值; 没有值时为 0
     */
    public static double mile(List<Positional> rows, Function<Positional, Double> column) {
        DoubleSummaryStatistics values = rows.stream().map(column).filter(Objects::nonNull).mapToDouble(Double::doubleValue)
            .summaryStatistics();
        return values.getCount() == 0 ? 0 : round(values.getMax() - values.getMin());
    }

    /**
     * 按经纬度计算的轨迹长度(km): 相邻有效点间球面距离之和
     */
    public static double distance(List<Positional> rows) {
        List<Positional> points = rows.stream().filter(PositionalUtil::located).collect(Collectors.toList());
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += QueryUtil.distanceKm(points.get(i - 1).getLongitude(), points.get(i - 1).getLatitude(),
                points.get(i).getLongitude(), points.get(i).getLatitude());
        }
        return round(sum);
    }

    /**
     * 同一监控对象相邻、间隔不超过 OFFLINE_GAP 且 state 相同(不为空)的点组成一段
     */
    public static List<Segment> segments(List<Positional> rows, Function<Positional, Object> state) {
        List<Segment> segments = new ArrayList<>();
        for (int start = 0, i = 1; start < rows.size(); i++) {
            boolean online = i < rows.size()
                && Arrays.equals(rows.get(i).getVehicleIdHbase(), rows.get(start).getVehicleIdHbase())
                && rows.get(i).getVtime() - rows.get(i - 1).getVtime() <= OFFLINE_GAP;
            Object value = state.apply(rows.get(start));
            if (online && Objects.equals(value, state.apply(rows.get(i)))) {
                continue;
            }
            if (value != null) {
                segments.add(new Segment(rows.subList(start, i), rows.get(online ? i : i - 1).getVtime()));
            }
            start = i;
        }
        return segments;
    }

    /**
     * 满足条件的点状态为 TRUE, 其余为空(不成段)
     */
    public static Function<Positional, Object> when(Predicate<Positional> condition) {
        return positional -> condition.test(positional) ? Boolean.TRUE : null;
    }

    public static long duration(List<Segment> segments) {
        return segments.stream().mapToLong(Segment::duration).sum();
    }

    /**
     * 按状态值分组的状态段
     */
    public static Map<Object, List<Segment>> segmentsByState(List<Positional> rows, Function<Positional, Object> state) {
        return segments(rows, state).stream().collect(Collectors.groupingBy(segment -> state.apply(segment.points().get(0))));
    }

    public static long duration(Map<Object, List<Segment>> segments, Object state) {
        return duration(segments.getOrDefault(state, List.of()));
    }

    /**
     * 状态段转为时间段, 并写入该段的状态值
     */
    public static <T extends MonitorPeriod> List<T> periods(List<Positional> rows, Function<Positional, Object> state,
        Supplier<T> supplier, BiConsumer<T, Integer> stateSetter) {
        return segments(rows, state).stream().map(segment -> {
            T period = segment.fill(supplier.get());
            stateSetter.accept(period, (Integer) state.apply(segment.points().get(0)));
            return period;
        }).collect(Collectors.toList());
    }

    /**
     * 行驶时长(秒): 速度大于 0 的各段时长之和
     */
    public static long travelTime(List<Positional> rows) {
        return duration(segments(rows, when(positional -> positional.getSpeed() != null && positional.getSpeed() > 0)));
    }

    /**
     * 停车: 速度为 0 的连续点, 停车位置取第一个点
     */
    public static List<ParkingInfo> stops(List<Positional> rows) {
        return segments(rows, when(positional -> positional.getSpeed() != null && positional.getSpeed() == 0)).stream()
            .map(segment -> {
                ParkingInfo parking = segment.fill(new ParkingInfo());
                parking.setLongitude(segment.points().get(0).getLongitude());
                parking.setLatitude(segment.points().get(0).getLatitude());
                return parking;
            }).collect(Collectors.toList());
    }

    /**
     * 起止终端里程, 里程(km), 行驶时长(秒)
     */
    public static <T extends MileageReport> T mileage(List<Positional> rows, T report) {
        List<Double> miles = rows.stream().map(Positional::getGpsMile).filter(Objects::nonNull).collect(Collectors.toList());
        report.setMonitorId(rows.get(0).getVehicleId());
        report.setMonitorName(rows.get(0).getMonitorName());
        report.setStartMile(miles.isEmpty() ? null : miles.get(0));
        report.setEndMile(miles.isEmpty() ? null : miles.get(miles.size() - 1));
        report.setMile(mile(rows, Positional::getGpsMile));
        report.setTravelTime(travelTime(rows));
        return report;
    }

    /**
     * 超速段(速度高于 speedLimit 的连续点)的合计: 段数(alarmNumber), 首段开始到末段结束, 总时长, 最高与平均速度, 首段开始位置
     */
    public static SpeedReport speedReport(String monitorId, List<Segment> segments) {
        SpeedReport report = new SpeedReport();
        report.setMonitorId(monitorId);
        report.setAlarmNumber(segments.size());
        report.setDuration(duration(segments));
        if (!segments.isEmpty()) {
            Positional first = segments.get(0).points().get(0);
            DoubleSummaryStatistics speeds = segments.stream().flatMap(segment -> segment.points().stream())
                .mapToDouble(Positional::getSpeed).summaryStatistics();
            report.setMonitorName(first.getMonitorName());
            report.setStartTime(first.getVtime());
            report.setEndTime(segments.get(segments.size() - 1).endTime());
            report.setMaxSpeed(speeds.getMax());
            report.setAverageSpeed(round(speeds.getAverage()));
            report.setLongitude(first.getLongitude());
            report.setLatitude(first.getLatitude());
        }
        return report;
    }

    public static List<Segment> speeding(List<Positional> rows, double speedLimit) {
        return segments(rows, when(positional -> positional.getSpeed() != null && positional.getSpeed() > speedLimit));
    }

    /**
     * 每天(yyyyMMdd)的值: [{day, key: value}]
     */
    public static List<Map<String, String>> daily(List<Positional> rows, String key, Function<List<Positional>, Object> value) {
        return group(rows, PositionalUtil::day).stream().map(dayRows -> {
            Map<String, String> result = new LinkedHashMap<>();
            result.put("day", day(dayRows.get(0)));
            result.put(key, String.valueOf(value.apply(dayRows)));
            return result;
        }).collect(Collectors.toList());
    }

    /**
     * 每个车辆每天的点数, 里程, 行驶时长与在线时长
     */
    public static List<MileageStatisticInfo> dailyMileage(List<Positional> rows) {
        return byMonitorDay(rows).stream().map(dayRows -> {
            MileageStatisticInfo info = new MileageStatisticInfo();
            info.setMonitorId(dayRows.get(0).getVehicleId());
            info.setMonitorName(dayRows.get(0).getMonitorName());
            info.setPlateColor(dayRows.get(0).getPlateColor());
            info.setDay(day(dayRows.get(0)));
            info.setPointNum(dayRows.size());
            info.setGpsMile(mile(dayRows, Positional::getGpsMile));
            info.setTravelTime(travelTime(dayRows));
            for (int i = 1; i < dayRows.size(); i++) {
                long gap = dayRows.get(i).getVtime() - dayRows.get(i - 1).getVtime();
                info.setOnlineDuration(info.getOnlineDuration() + (gap <= OFFLINE_GAP ? gap : 0));
            }
            return info;
        }).collect(Collectors.toList());
    }

    /**
     * 多路传感器值(逗号分隔, 第 n 个为 n 号传感器)中 number 号的整数值, 没有时为空
     */
    public static Integer sensorValue(String values, int number) {
        String[] parts = values == null ? new String[0] : values.split(",", -1);
        return number <= parts.length && !parts[number - 1].isBlank() ? Integer.valueOf(parts[number - 1].trim()) : null;
    }

    /**
     * sensorNo 号(为空时 1 号)工时传感器的状态
     */
    public static Function<Positional, Object> workStatus(Integer sensorNo) {
        int number = sensorNo == null ? 1 : sensorNo;
        if (number < 1) {
            throw new RequestParamException("传感器编号错误");
        }
        return positional -> sensorValue(positional.getWorkStatus(), number);
    }
}
