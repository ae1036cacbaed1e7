// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按查询条件批量处理报警: 查询条件与处理信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BatchAlarmHandleParam extends AlarmSearchParam {

    @NotBlank(message = "处理方式不能为空")
    private String handleType;

    @NotBlank(message = "处理人不能为空")
    private String dealer;

    private String remark;
}
