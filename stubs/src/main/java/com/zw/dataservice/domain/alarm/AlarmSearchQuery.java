// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import lombok.Data;

/**
 * 报警查询: 车辆id与报警类型均为 JSON 数组, 时间段(秒), 处理状态为空时不限
 */
@Data
public class AlarmSearchQuery {

    private String vehicleIds;

    private String poss;

    private Long startTime;

    private Long endTime;

    private Integer status;
}
