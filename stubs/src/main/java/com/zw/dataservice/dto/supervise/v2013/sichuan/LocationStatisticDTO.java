// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import lombok.Data;

/**
 * 定位情况: 总点数, 无效点(坐标不在境内范围或速度异常)数, 漂移点数, 合格点数与合格率(%)
 */
@Data
public class LocationStatisticDTO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private int totalNum;

    private int invalidNum;

    private int driftNum;

    private int qualifiedNum;

    private double qualifiedRate;
}
