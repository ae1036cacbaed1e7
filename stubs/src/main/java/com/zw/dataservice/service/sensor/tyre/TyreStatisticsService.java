// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.sensor.tyre;

import com.zw.dataservice.domain.location.report.TyreStatistics;
import com.zw.dataservice.domain.sensor.SensorPositionalDO;
import com.zw.dataservice.param.query.monitor.SingleMonitorTimeQueryParam;
import com.zw.dataservice.service.sensor.SensorReportSupport;

import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class TyreStatisticsService extends SensorReportSupport {

    /** 每个轮胎的胎压最大、最小、平均值与最高胎温 */
    public List<TyreStatistics> getTyreStatistics(SingleMonitorTimeQueryParam param) {
        List<SensorPositionalDO> rows = listRows(param);
        int tyreCount = rows.stream().filter(row -> row.getTyrePressure() != null)
            .mapToInt(row -> row.getTyrePressure().split(",", -1).length).max().orElse(0);
        List<TyreStatistics> result = new ArrayList<>();
        for (int no = 1; no <= tyreCount; no++) {
            int tyreNo = no;
            DoubleSummaryStatistics pressure = summary(rows, row -> channel(row.getTyrePressure(), tyreNo));
            DoubleSummaryStatistics temperature = summary(rows, row -> channel(row.getTyreTemperature(), tyreNo));
            if (pressure.getCount() > 0) {
                result.add(new TyreStatistics(tyreNo, pressure.getMax(), pressure.getMin(), round(pressure.getAverage()),
                    temperature.getCount() > 0 ? temperature.getMax() : null));
            }
        }
        return result;
    }
}
