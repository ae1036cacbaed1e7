// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 风险事件处理结果, 写入 RISK_EVENT; id 为风险事件的 UUID, 时间为秒
 */
@Data
public class AdasEventForm {

    private String id;

    private Integer status;

    private String dealer;

    private Long fileTime;

    private Integer result;

    private Long dealTime;

    private String handleType;

    private String remark;

    public byte[] getId() {
        return UuidUtils.getBytesFromStr(id);
    }
}
