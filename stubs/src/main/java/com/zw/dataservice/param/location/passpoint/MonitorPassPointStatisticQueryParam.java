// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location.passpoint;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 监控对象id(逗号分隔), 时间段, 途经点与半径; 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MonitorPassPointStatisticQueryParam extends PassPointQueryParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;
}
