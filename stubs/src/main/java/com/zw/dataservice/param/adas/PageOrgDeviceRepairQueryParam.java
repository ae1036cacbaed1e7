// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 企业设备报修记录查询: 企业id, 报修时间段 yyyyMMddHHmmss, 报修状态(为空时不限); 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PageOrgDeviceRepairQueryParam extends PageParamBean {

    @NotBlank(message = "企业id不能为空")
    private String orgId;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误")
    private String endTime;

    @Min(value = 0, message = "报修状态错误")
    @Max(value = 3, message = "报修状态错误")
    private Integer status;

    public void checkChildParam() {
        QueryParamCheck.checkTimeRange(startTime, endTime);
    }
}
