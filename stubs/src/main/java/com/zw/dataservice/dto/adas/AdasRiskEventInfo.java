// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 风险事件(RISK_EVENT)信息; 时间为秒
 */
@Data
public class AdasRiskEventInfo {

    private String id;

    private String riskId;

    private String vehicleId;

    private String eventNumber;

    private Integer eventCode;

    private Long eventTime;

    private Integer status;

    private String dealer;

    private Long fileTime;

    private Integer result;

    private Long dealTime;

    private String handleType;

    private String remark;

    private Integer picFlag;

    private Integer videoFlag;

    public void setIdHbase(byte[] id) {
        this.id = UuidUtils.getUUIDStrFromBytes(id);
    }

    public void setRiskIdHbase(byte[] riskId) {
        this.riskId = UuidUtils.getUUIDStrFromBytes(riskId);
    }

    public void setVehicleIdHbase(byte[] vehicleId) {
        this.vehicleId = UuidUtils.getUUIDStrFromBytes(vehicleId);
    }
}
