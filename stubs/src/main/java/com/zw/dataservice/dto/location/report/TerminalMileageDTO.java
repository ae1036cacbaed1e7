// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.report.MileageReport;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 终端里程(起止终端里程之差, km)与按轨迹计算的里程(km)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TerminalMileageDTO extends MileageReport {

    private Double trackMile;
}
