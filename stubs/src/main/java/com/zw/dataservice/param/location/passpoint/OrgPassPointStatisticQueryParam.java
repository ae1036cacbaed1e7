// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location.passpoint;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 企业id(逗号分隔), 时间段, 途经点与半径; 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrgPassPointStatisticQueryParam extends PassPointQueryParam {

    @NotBlank(message = "企业id不能为空")
    private String orgIds;
}
