// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.sichuan;

import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询参数: 监控对象id(逗号分隔), 日期 yyyyMMdd
 */
@Data
public class ExceptionLocationParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;

    @DateTimeCheck(message = "开始时间格式错误", dateTimeMethod = QueryUtil.DATE_PATTERN)
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误", dateTimeMethod = QueryUtil.DATE_PATTERN)
    private String endTime;
}
