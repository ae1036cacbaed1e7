// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.dataservice.param.base.DateRangeQueryParam;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 单个监控对象id, 日期段 yyyyMMdd
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SingleMonitorDateQueryParam extends DateRangeQueryParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;
}
