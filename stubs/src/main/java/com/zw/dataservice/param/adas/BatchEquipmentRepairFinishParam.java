// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 批量完成设备报修: 报修记录主键(逗号分隔), 维修完成日期 yyyyMMdd
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BatchEquipmentRepairFinishParam extends BatchDeviceRequestRepairPrimaryParam {

    @DateTimeCheck(message = "完成日期格式错误", dateTimeMethod = QueryUtil.DATE_PATTERN)
    private String finishDate;

    @Override
    public void checkParam() {
        super.checkParam();
        EquipmentRepairFinishParam.checkFinishDate(finishDate);
    }
}
