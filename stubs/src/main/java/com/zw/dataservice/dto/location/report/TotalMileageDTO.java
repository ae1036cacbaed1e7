// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;

/**
 * 监控对象一天(yyyyMMdd)的终端里程(km)
 */
@Data
public class TotalMileageDTO {

    private String monitorId;

    private String day;

    private Double gpsMile;

    public TotalMileageDTO(byte[] monitorIdHbase, String day, Double gpsMile) {
        this.monitorId = UuidUtils.getUUIDStrFromBytes(monitorIdHbase);
        this.day = day;
        this.gpsMile = gpsMile;
    }
}
