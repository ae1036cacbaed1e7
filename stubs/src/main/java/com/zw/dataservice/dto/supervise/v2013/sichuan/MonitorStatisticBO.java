// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 监控对象一天的定位情况
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MonitorStatisticBO extends LocationStatisticDTO {

    private String day;
}
