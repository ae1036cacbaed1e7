// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.base;

import javax.validation.constraints.Min;

import lombok.Data;

/**
 * 分页参数: pageIndex 从 1 开始; lineNumber 为起始行偏移, 由 setQueryParam 计算, DaoAop 据此分页
 */
@Data
public class PageParamBean {

    @Min(value = 1, message = "页码错误")
    private Long pageIndex;

    @Min(value = 1, message = "每页条数错误")
    private Long pageSize;

    private Long lineNumber;

    public void setQueryParam() {
        if (pageIndex != null && pageSize != null) {
            lineNumber = (pageIndex - 1) * pageSize;
        }
    }
}
