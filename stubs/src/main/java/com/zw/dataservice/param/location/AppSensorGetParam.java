// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 车辆某个定位时间(秒)的传感器信息
 */
@Data
public class AppSensorGetParam {

    @NotBlank(message = "车辆id不能为空")
    private String vehicleId;

    @NotNull(message = "定位时间不能为空")
    private Long vtime;
}
