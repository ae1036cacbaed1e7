// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

/**
 * 车辆及其 ADAS 外设运行状态: 外设数, 异常外设数, 运行状态(0 正常, 1 异常), 最近上报时间;
 * 单车详情另有各外设状态与最后一次位置上报时间
 */
@Data
public class VehicleDeviceRunStatusDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private int deviceNum;

    private int abnormalNum;

    private int runStatus;

    private String updateTime;

    private List<VehicleDeviceStatusDTO> devices;

    private String locationTime;

    @JSONField(serialize = false)
    private byte[] monitorIdHbase;

    @JSONField(serialize = false)
    private Long updateSecond;
}
