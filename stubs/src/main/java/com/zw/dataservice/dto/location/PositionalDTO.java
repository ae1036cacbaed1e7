// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * POSITIONAL 的一行; GPS_MILE 为累计里程(km), 传感器列只在带传感器的查询中有值
 */
@Data
public class PositionalDTO {

    @JSONField(serialize = false)
    private byte[] vehicleId;

    /**
     * 定位时间(秒)
     */
    @JSONField(serialize = false)
    private Long vtime;

    private String monitorName;

    private Integer plateColor;

    private String orgId;

    private Double longitude;

    private Double latitude;

    private Double speed;

    private Integer direction;

    private Integer altitude;

    private Double gpsMile;

    private Integer acc;

    private Integer status;

    private String areaCode;

    private Integer outArea;

    private String temperature;

    private String humidity;

    private Double sensorMile;

    private Double oilMass;

    public String getMonitorId() {
        return vehicleId == null ? null : UuidUtils.getUUIDStrFromBytes(vehicleId);
    }

    public String getTime() {
        return vtime == null ? null : QueryUtil.format(vtime, QueryUtil.TIME_PATTERN);
    }
}
