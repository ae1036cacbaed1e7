// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 风险媒体(证据): RISK_MEDIA 的一行; riskId、riskEventId、vehicleId 在表中即为 id 字符串
 */
@Data
public class AdasRiskMediaInfo {

    @JSONField(serialize = false)
    private byte[] idBytes;

    private Long mediaId;

    private String riskId;

    private String riskEventId;

    private String riskNumber;

    private String eventNumber;

    private String vehicleId;

    /**
     * 媒体类型
     */
    private Integer type;

    private String name;

    private String url;

    private Integer eventCode;

    private String riskType;

    private Integer riskLevel;

    private String brand;

    private String driverName;

    private Long riskTime;

    private Long fileSize;

    private Integer dealStatus;

    private String dealer;

    private Integer result;

    public String getId() {
        return idBytes == null ? null : UuidUtils.getUUIDStrFromBytes(idBytes);
    }
}
