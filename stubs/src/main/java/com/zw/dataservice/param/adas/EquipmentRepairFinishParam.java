// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 完成设备报修: 报修记录主键, 维修完成日期 yyyyMMdd
 */
@Data
public class EquipmentRepairFinishParam {

    @NotBlank(message = "报修记录主键不能为空")
    private String primaryKey;

    @DateTimeCheck(message = "完成日期格式错误", dateTimeMethod = QueryUtil.DATE_PATTERN)
    private String finishDate;

    public void checkParam() {
        BatchDeviceRequestRepairPrimaryParam.toHbaseId(primaryKey);
        checkFinishDate(finishDate);
    }

    /**
     * 完成日期不能晚于今天
     */
    static void checkFinishDate(String finishDate) {
        if (QueryUtil.toSecond(finishDate, QueryUtil.DATE_PATTERN) * 1000 > System.currentTimeMillis()) {
            throw new RequestParamException("完成日期不能晚于今天");
        }
    }
}
