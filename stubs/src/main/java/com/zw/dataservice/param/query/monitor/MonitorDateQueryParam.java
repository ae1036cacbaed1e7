// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import com.zw.dataservice.param.base.DateRangeQueryParam;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 监控对象id(逗号分隔), 日期段 yyyyMMdd
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MonitorDateQueryParam extends DateRangeQueryParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;
}
