// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zw.common.exception.param.RequestParamException;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 按主键批量处理报警: primaryKeys 为报警主键的 JSON 数组 [{"monitorId","alarmStartTime","alarmType"}], 与处理信息
 */
@Data
public class AlarmHandleInfoParam {

    @NotBlank(message = "报警主键不能为空")
    private String primaryKeys;

    @NotBlank(message = "处理方式不能为空")
    private String handleType;

    @NotBlank(message = "处理人不能为空")
    private String dealer;

    private String remark;

    /**
     * checkParam 解析出的报警主键
     */
    private List<AlarmHandleParam> alarms;

    public void checkParam() {
        try {
            alarms = JSON.parseArray(primaryKeys, AlarmHandleParam.class);
        } catch (JSONException e) {
            throw new RequestParamException("报警主键格式错误");
        }
        if (alarms == null || alarms.isEmpty()) {
            throw new RequestParamException("报警主键不能为空");
        }
        alarms.forEach(AlarmHandleParam::checkKey);
    }
}
