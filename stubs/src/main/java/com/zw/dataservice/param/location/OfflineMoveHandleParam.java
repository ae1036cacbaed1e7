// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 处理一条离线位移: 监控对象id, 离线位移开始时间 yyyyMMddHHmmss, 处理说明, 处理人
 */
@Data
public class OfflineMoveHandleParam {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @NotBlank(message = "处理说明不能为空")
    @Size(max = 200, message = "处理说明过长")
    private String remark;

    @NotBlank(message = "处理人不能为空")
    private String dealer;

    public void checkParam() {
        checkStartTime(startTime);
    }

    /**
     * 离线位移开始时间不能晚于现在, 返回其秒数
     */
    static long checkStartTime(String startTime) {
        long second = QueryUtil.toSecond(startTime, QueryUtil.TIME_PATTERN);
        if (second > System.currentTimeMillis() / 1000) {
            throw new RequestParamException("开始时间不能晚于现在");
        }
        return second;
    }
}
