// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.report.MonitorPoint;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * OBD 数据点: 累计里程(km), 累计油耗(L), 发动机转速(rpm), 车速
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OBDVehicleDataInfo extends MonitorPoint {

    private Double obdMile;

    private Double obdOilConsume;

    private Integer obdEngineSpeed;

    private Double speed;
}
