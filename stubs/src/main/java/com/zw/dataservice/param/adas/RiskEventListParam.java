// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 风险事件列表查询: 风险事件id(UUID 的 JSON 数组)
 */
@Data
public class RiskEventListParam {

    @NotBlank(message = "风险事件id不能为空")
    private String riskEventIds;
}
