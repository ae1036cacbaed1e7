// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.org;

import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询参数: 用户所在企业id(统计该企业及其直属下级企业), 时间段 yyyyMMddHHmmss
 */
@Data
public class UserOrgTimeQueryParam {

    @NotBlank(message = "企业id不能为空")
    private String orgId;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误")
    private String endTime;

    public void checkParam() {
        QueryParamCheck.checkTimeRange(startTime, endTime);
    }
}
