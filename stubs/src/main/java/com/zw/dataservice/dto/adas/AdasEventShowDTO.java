// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能处置页展示的风险事件: 事件信息加上按事件类型取得的事件名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdasEventShowDTO extends AdasRiskEventAlarmForm {

    private String eventName;
}
