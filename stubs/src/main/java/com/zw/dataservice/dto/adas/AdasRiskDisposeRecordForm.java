// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import lombok.Data;

/**
 * 风险处置记录: RISK 的一行(时间为秒), 按需带上其事件与媒体(证据)
 */
@Data
public class AdasRiskDisposeRecordForm {

    @JSONField(serialize = false)
    private byte[] riskIdBytes;

    @JSONField(serialize = false)
    private byte[] vehicleIdBytes;

    private String orgId;

    /**
     * 车牌号
     */
    private String brand;

    private String riskNumber;

    private String riskType;

    private Integer riskLevel;

    private Long warningTime;

    private String driverName;

    /**
     * 风险处理状态
     */
    private Integer status;

    private String dealer;

    private Long dealTime;

    /**
     * 风险结果
     */
    private Integer riskResult;

    private String handleType;

    private Long fileTime;

    private Integer picFlag;

    private Integer videoFlag;

    private List<AdasRiskEventAlarmForm> events;

    private List<AdasRiskMediaInfo> medias;

    public String getRiskId() {
        return riskIdBytes == null ? null : UuidUtils.getUUIDStrFromBytes(riskIdBytes);
    }

    public String getVehicleId() {
        return vehicleIdBytes == null ? null : UuidUtils.getUUIDStrFromBytes(vehicleIdBytes);
    }
}
