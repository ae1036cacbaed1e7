// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.report.TerminalPositional;
import com.zw.dataservice.utils.QueryUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ACC 明细: 带 ACC 状态的定位点, time 为 yyyyMMddHHmmss
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AccStatisticDetailDTO extends TerminalPositional {

    public String getTime() {
        return QueryUtil.format(getVtime(), QueryUtil.TIME_PATTERN);
    }
}
