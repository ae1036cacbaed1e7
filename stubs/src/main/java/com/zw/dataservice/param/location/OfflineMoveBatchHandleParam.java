// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.common.exception.param.RequestParamException;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 批量处理离线位移: 监控对象id 与离线位移开始时间(yyyyMMddHHmmss)各自逗号分隔、一一对应, 同一处理说明和处理人
 */
@Data
public class OfflineMoveBatchHandleParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorIds;

    @NotBlank(message = "开始时间不能为空")
    private String startTimes;

    @NotBlank(message = "处理说明不能为空")
    @Size(max = 200, message = "处理说明过长")
    private String remark;

    @NotBlank(message = "处理人不能为空")
    private String dealer;

    public void checkParam() {
        String[] times = startTimes.split(",");
        if (times.length != monitorIds.split(",").length) {
            throw new RequestParamException("监控对象id与开始时间个数不一致");
        }
        for (String time : times) {
            OfflineMoveHandleParam.checkStartTime(time);
        }
    }
}
