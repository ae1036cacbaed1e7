// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 一天(day)的终端里程明细, 含当天首末定位时间(yyyyMMddHHmmss)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TerminalMileageDetailDTO extends TerminalMileageDTO {

    private String startTime;

    private String endTime;
}
