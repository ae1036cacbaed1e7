// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 风险媒体(RISK_MEDIA)的基本信息; id 为媒体的 UUID, 时间为秒
 */
@Data
public class AdasMedia {

    private String id;

    private Long mediaId;

    private String riskId;

    private String riskEventId;

    private String vehicleId;

    private Integer type;

    private String mediaName;

    private String mediaUrl;

    private Long fileSize;

    private Long riskTime;

    /**
     * 处理状态
     */
    private Integer status;

    private String dealer;

    private Integer result;

    public void setIdHbase(byte[] id) {
        this.id = UuidUtils.getUUIDStrFromBytes(id);
    }
}
