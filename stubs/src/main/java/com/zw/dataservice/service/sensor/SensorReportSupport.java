// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor;

import com.alibaba.fastjson.JSONObject;
import com.zw.dataservice.dao.phoenix.sensor.SensorDao;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.DoubleSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 传感器报表的公共部分; 多路传感器的值逗号分隔, 第 n 个为 n 号传感器
 */
public abstract class SensorReportSupport {

    // 相邻两点油量升高超过该值(L)为一次加油
    static final double ADD_OIL_THRESHOLD = 5;

    // 相邻两点相隔超过该秒数为离线, 不计入状态时长
    static final long MAX_POINT_INTERVAL = 1800;

    @Autowired
    protected SensorDao sensorDao;

    protected List<SensorPositionalDO> listRows(String monitorIds, String startTime, String endTime) {
        return sensorDao.listSensorData(QueryUtil.toHbaseIds(monitorIds), QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN),
            QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN));
    }

    protected List<SensorPositionalDO> listRows(SingleMonitorTimeQueryParam param) {
        return listRows(param.getMonitorId(), param.getStartTime(), param.getEndTime());
    }

    protected List<SensorPositionalDO> listRows(MonitorTimeQueryParam param) {
        return listRows(param.getMonitorIds(), param.getStartTime(), param.getEndTime());
    }

    protected static String day(SensorPositionalDO row) {
        return QueryUtil.format(row.getVtime(), QueryUtil.DATE_PATTERN);
    }

    protected static Map<String, List<SensorPositionalDO>> groupByDay(List<SensorPositionalDO> rows) {
        return rows.stream().collect(Collectors.groupingBy(SensorReportSupport::day, TreeMap::new, Collectors.toList()));
    }

    protected static Map<String, List<SensorPositionalDO>> groupByMonitor(List<SensorPositionalDO> rows) {
        return rows.stream().collect(Collectors.groupingBy(row -> UuidUtils.getUUIDStrFromBytes(row.getVehicleIdHbase()),
            LinkedHashMap::new, Collectors.toList()));
    }

    // 每组(天或监控对象)一个结果, 空结果不列出
    protected static <V> List<JSONObject> perGroup(Map<String, V> groups, BiFunction<String, V, JSONObject> toResult) {
        return groups.entrySet().stream().map(group -> toResult.apply(group.getKey(), group.getValue())).filter(Objects::nonNull)
            .collect(Collectors.toList());
    }

    // 累计量(里程、油耗)的增量: 最后一个值减第一个值
    protected static double increase(List<SensorPositionalDO> rows, Function<SensorPositionalDO, Double> value) {
        List<Double> values = rows.stream().map(value).filter(Objects::nonNull).collect(Collectors.toList());
        return values.isEmpty() ? 0 : round(values.get(values.size() - 1) - values.get(0));
    }

    protected static Double channel(String values, int sensorNo) {
        String[] parts = values == null ? new String[0] : values.split(",", -1);
        String value = sensorNo <= parts.length ? parts[sensorNo - 1].trim() : "";
        return value.isEmpty() ? null : Double.valueOf(value);
    }

    protected static DoubleSummaryStatistics summary(List<SensorPositionalDO> rows, Function<SensorPositionalDO, Double> value) {
        return rows.stream().map(value).filter(Objects::nonNull).mapToDouble(Double::doubleValue).summaryStatistics();
    }

    // 按天统计一路模拟量的点数与最大、最小、平均值
    protected static List<JSONObject> dailyStatistic(List<SensorPositionalDO> rows, Function<SensorPositionalDO, Double> value) {
        return perGroup(groupByDay(rows), (day, dayRows) -> {
            DoubleSummaryStatistics statistic = summary(dayRows, value);
            return statistic.getCount() == 0 ? null : new JSONObject().fluentPut("day", day).fluentPut("count", statistic.getCount())
                .fluentPut("max", statistic.getMax()).fluentPut("min", statistic.getMin())
                .fluentPut("average", round(statistic.getAverage()));
        });
    }

    // 一点的状态 i 持续到下一点(相隔不超过 MAX_POINT_INTERVAL), 按天累计秒数记在 names[i] 下
    protected static List<JSONObject> dailyDurations(List<SensorPositionalDO> rows, Function<SensorPositionalDO, Integer> status,
        String... names) {
        Map<String, long[]> durations = new TreeMap<>();
        for (int i = 0; i + 1 < rows.size(); i++) {
            Integer value = status.apply(rows.get(i));
            long interval = rows.get(i + 1).getVtime() - rows.get(i).getVtime();
            if (value != null && value >= 0 && value < names.length && interval <= MAX_POINT_INTERVAL) {
                durations.computeIfAbsent(day(rows.get(i)), day -> new long[names.length])[value] += interval;
            }
        }
        return perGroup(durations, (day, seconds) -> {
            JSONObject result = new JSONObject().fluentPut("day", day);
            for (int i = 0; i < names.length; i++) {
                result.put(names[i], seconds[i]);
            }
            return result;
        });
    }

    protected static Integer channelStatus(String values, int sensorNo) {
        Double value = channel(values, sensorNo);
        return value == null ? null : value.intValue();
    }

    // 耗油 = 起始油量 + 加油量 - 结束油量; 里程为 GPS 里程增量
    protected static JSONObject oilStatistic(List<SensorPositionalDO> rows) {
        List<Double> masses = rows.stream().map(SensorPositionalDO::getOilMass).filter(Objects::nonNull)
            .collect(Collectors.toList());
        double addOil = 0;
        int addTimes = 0;
        for (int i = 1; i < masses.size(); i++) {
            double rise = masses.get(i) - masses.get(i - 1);
            if (rise > ADD_OIL_THRESHOLD) {
                addOil += rise;
                addTimes++;
            }
        }
        double consume = masses.isEmpty() ? 0 : round(masses.get(0) + addOil - masses.get(masses.size() - 1));
        return fuel(consume, increase(rows, SensorPositionalDO::getGpsMile)).fluentPut("addOil", round(addOil))
            .fluentPut("addTimes", addTimes).fluentPut("startOilMass", masses.isEmpty() ? null : masses.get(0))
            .fluentPut("endOilMass", masses.isEmpty() ? null : masses.get(masses.size() - 1));
    }

    protected static JSONObject fuel(double oilConsume, double mileage) {
        return new JSONObject().fluentPut("oilConsume", oilConsume).fluentPut("mileage", mileage)
            .fluentPut("oilPer100Km", mileage > 0 ? round(oilConsume * 100 / mileage) : 0);
    }

    protected static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
