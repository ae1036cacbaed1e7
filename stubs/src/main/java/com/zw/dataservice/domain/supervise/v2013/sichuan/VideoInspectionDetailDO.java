// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.sichuan;

import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 视频巡检明细: 上报参数, 也是 VIDEO_POLLING_DETAIL 的一行
 */
@Data
public class VideoInspectionDetailDO {

    @NotBlank(message = "监控对象id不能为空")
    private String monitorId;

    private String monitorName;

    /**
     * 车牌颜色
     */
    private Integer signColor;

    /**
     * 监控对象类型
     */
    private String objectType;

    private String groupName;

    /**
     * 通道号
     */
    @NotNull(message = "通道号不能为空")
    private Integer channelNum;

    /**
     * 巡检状态: 0 成功, 其他为失败
     */
    @NotNull(message = "巡检状态不能为空")
    private Integer status;

    private String failReason;

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    /**
     * 开始时间(秒)
     */
    private Long time;

    private String failReasonStr;

    private byte[] monitorIdHbase;
}
