// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 企业批量确认设备报修: 报修记录主键(逗号分隔), 确认结果(1 确认报修, 2 驳回), 确认人
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BatchEquipmentRepairConfirmParam extends BatchDeviceRequestRepairPrimaryParam {

    @NotNull(message = "确认结果错误")
    @Min(value = 1, message = "确认结果错误")
    @Max(value = 2, message = "确认结果错误")
    private Integer confirmStatus;

    @NotBlank(message = "确认人不能为空")
    private String dealer;
}
