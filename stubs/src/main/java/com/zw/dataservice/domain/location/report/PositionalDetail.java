// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 监控对象时间段内的最后位置及该时间段的里程(km)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionalDetail extends Positional {

    private Double mileage;
}
