// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss, 连续驾驶时长下限(分钟)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ContinuityQueryParam extends MonitorTimeQueryParam {

    @NotNull(message = "连续驾驶时长不能为空")
    @Min(value = 1, message = "连续驾驶时长错误")
    private Integer continuousTime;
}
