// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 风险或风险事件(id 为其 UUID)是否有图片、视频
 */
@Data
public class AdasMediaFlagForm {

    private String id;

    private Integer picFlag;

    private Integer videoFlag;

    public byte[] getId() {
        return UuidUtils.getBytesFromStr(id);
    }
}
