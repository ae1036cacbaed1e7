// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.report.MonitorPoint;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工时数据源: 各路工时传感器的状态(逗号分隔, 第 n 个为 n 号; 0 停机, 1 工作, 2 待机)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkHourDataSource extends MonitorPoint {

    private String workStatus;
}
