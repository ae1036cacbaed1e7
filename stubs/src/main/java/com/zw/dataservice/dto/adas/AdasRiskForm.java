// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 风险处理结果, 写入 RISK; id 为风险的 UUID, 时间为秒
 */
@Data
public class AdasRiskForm {

    private String id;

    private Integer status;

    private String dealUser;

    private Long fileTime;

    private Integer riskResult;

    private Long dealTime;

    private String handleType;

    public byte[] getId() {
        return UuidUtils.getBytesFromStr(id);
    }
}
