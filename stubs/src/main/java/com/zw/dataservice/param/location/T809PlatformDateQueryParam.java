// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 809 平台id, 日期 yyyyMMdd; 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class T809PlatformDateQueryParam extends PageParamBean {

    @NotBlank(message = "平台id不能为空")
    private String platformId;

    @DateTimeCheck(message = "日期格式错误", dateTimeMethod = QueryUtil.DATE_PATTERN)
    private String date;
}
