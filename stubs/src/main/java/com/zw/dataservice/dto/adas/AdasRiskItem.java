// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.UuidUtils;

import java.util.Date;

import lombok.Data;

/**
 * 风险(RISK)列表项; warningTimeLong 为毫秒, 其余时间为秒
 */
@Data
public class AdasRiskItem {

    @JSONField(serialize = false)
    private byte[] riskId;

    private String id;

    private String vehicleId;

    private String riskNumber;

    private String riskType;

    private String riskLevel;

    @JSONField(serialize = false)
    private Long warningTimeLong;

    private Date warningTime;

    private String driverName;

    private Integer status;

    private String dealId;

    private Long fileTime;

    private Integer riskResult;

    private Long dealTime;

    private String handleType;

    private Integer picFlag;

    private Integer videoFlag;

    public void setVehicleIdHbase(byte[] vehicleId) {
        this.vehicleId = UuidUtils.getUUIDStrFromBytes(vehicleId);
    }
}
