// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import lombok.Data;

/**
 * 风险事件: RISK_EVENT 的一行(时间为秒)及所属风险的编号、类型、等级、车牌、司机, 按需带上其媒体
 */
@Data
public class AdasRiskEventAlarmForm {

    @JSONField(serialize = false)
    private byte[] eventIdBytes;

    @JSONField(serialize = false)
    private byte[] riskIdBytes;

    private String eventNumber;

    /**
     * 事件类型
     */
    private Integer eventCode;

    private Long eventTime;

    private Integer dealStatus;

    private String dealer;

    private Integer result;

    private Long dealTime;

    private String handleType;

    private String remark;

    private Integer picFlag;

    private Integer videoFlag;

    /**
     * 附件状态
     */
    private Integer attachmentStatus;

    private String riskNumber;

    private String riskType;

    private Integer riskLevel;

    private String brand;

    private String driverName;

    private List<AdasRiskMediaInfo> medias;

    public String getEventId() {
        return eventIdBytes == null ? null : UuidUtils.getUUIDStrFromBytes(eventIdBytes);
    }

    public String getRiskId() {
        return riskIdBytes == null ? null : UuidUtils.getUUIDStrFromBytes(riskIdBytes);
    }
}
