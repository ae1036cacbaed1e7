// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 风险媒体的全部信息: 查询结果, 也是写入 RISK_MEDIA 的表单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdasMediaForm extends AdasMedia {

    private String riskNumber;

    private String eventNumber;

    private Integer eventCode;

    private String riskType;

    private Integer source;

    private String brand;

    private String driverName;

    private Integer eventId;

    private Integer riskLevel;

    private Integer protocolType;

    /**
     * 行键: id 的 16 字节形式
     */
    @JSONField(serialize = false)
    public byte[] getIdStr() {
        return UuidUtils.getBytesFromStr(getId());
    }
}
