// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.composite.shandong;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 查询参数: 企业id, 交班时段 yyyyMMddHHmmss
 */
@Data
public class WorkHandOverRecordQueryParam {

    @NotBlank(message = "企业id不能为空")
    private String orgId;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误")
    private String endTime;

    /**
     * 交班时段: 开始不晚于结束, 且不超过一天
     */
    public void checkParam() {
        long seconds = QueryUtil.toSecond(endTime, QueryUtil.TIME_PATTERN) - QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN);
        if (seconds < 0 || seconds > 24 * 3600) {
            throw new RequestParamException("交班时段错误");
        }
    }
}
