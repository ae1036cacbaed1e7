// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 设备报修记录(id 为主键); 时间为 yyyyMMddHHmmss, 完成日期为 yyyyMMdd; status 0 待确认, 1 已确认(待维修), 2 已驳回, 3 已完成
 */
@Data
public class DeviceRepairDTO {

    private String id;

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private String orgId;

    private Integer deviceType;

    private String faultDesc;

    private String repairTime;

    private Integer status;

    private String dealer;

    private String confirmTime;

    private String finishDate;

    @JSONField(serialize = false)
    private byte[] idHbase;

    @JSONField(serialize = false)
    private byte[] monitorIdHbase;

    @JSONField(serialize = false)
    private Long repairSecond;

    @JSONField(serialize = false)
    private Long confirmSecond;

    @JSONField(serialize = false)
    private Long finishSecond;
}
