// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 风险媒体列表查询: 媒体id(UUID 的 JSON 数组)
 */
@Data
public class RiskMediaListParam {

    @NotBlank(message = "媒体id不能为空")
    private String mediaIds;
}
