// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 单个外设的运行状态; workStatus 1 正常工作, 2 待机, 3 升级维护, 4 设备异常, 5 断开连接
 */
@Data
public class VehicleDeviceStatusDTO {

    private Integer deviceType;

    private Integer workStatus;

    private Integer alarmStatus;

    private String updateTime;

    @JSONField(serialize = false)
    private Long updateSecond;
}
