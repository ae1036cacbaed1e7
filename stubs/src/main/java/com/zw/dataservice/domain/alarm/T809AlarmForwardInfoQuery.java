// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import lombok.Data;

/**
 * 809 转发报警查询: 上级平台id, 车牌号与颜色, 报警类型与时间(秒), 或报警信息id
 */
@Data
public class T809AlarmForwardInfoQuery {

    private String plateFormId;

    private byte[] plateFormIdByte;

    private String brand;

    private Integer plateColor;

    private Integer alarmType;

    private Long alarmTime;

    private Integer infoId;
}
