// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import lombok.Data;

/**
 * 风险司机查询: 风险id(UUID)
 */
@Data
public class RiskDriverGetParam {

    @NotBlank(message = "风险id不能为空")
    @Pattern(regexp = "[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}", message = "id格式错误")
    private String riskId;
}
