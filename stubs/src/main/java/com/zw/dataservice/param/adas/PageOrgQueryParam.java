// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.PageParamBean;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 企业查询参数: 企业id; 分页(页码、每页条数必填)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PageOrgQueryParam extends PageParamBean {

    @NotBlank(message = "企业id不能为空")
    private String orgId;

    public void checkParam() {
        if (getPageIndex() == null || getPageSize() == null) {
            throw new RequestParamException("页码和每页条数不能为空");
        }
    }
}
