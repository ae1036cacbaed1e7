// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import java.util.List;

import lombok.Data;

/**
 * 按最后位置统计监控对象数: 在线(时间段内有定位)、离线、行驶、停车; v1.1 另给各状态的监控对象id
 */
@Data
public class PositionalNumStatisticDTO {

    private int total;

    private int onlineNum;

    private int offlineNum;

    private int travelNum;

    private int stopNum;

    private List<String> onlineIds;

    private List<String> offlineIds;

    private List<String> travelIds;

    private List<String> stopIds;
}
