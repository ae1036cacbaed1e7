// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.common.exception.param.RequestParamException;

import java.util.UUID;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 单个车辆设备运行状态查询: 监控对象id
 */
@Data
public class VehicleDeviceRunStatusQueryParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;

    public void checkParam() {
        try {
            UUID.fromString(monitorId);
        } catch (IllegalArgumentException e) {
            throw new RequestParamException("监控对象id错误:" + monitorId);
        }
    }
}
