// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.query.monitor;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 报警简要信息参数: 监控对象id(JSON 数组), 时间段(秒), 报警类型(为空时不限)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AlarmShortInfoListParam extends ListSpeedAlarmParam {

    private Integer type;
}
