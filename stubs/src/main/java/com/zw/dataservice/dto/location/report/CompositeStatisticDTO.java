// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location.report;

import com.zw.dataservice.domain.location.history.MileageStatisticInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 综合统计: 在线天数、在线率(%)、离线位移里程(km)与轨迹完整率(%); 企业汇总时还有车辆数、上线车辆数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CompositeStatisticDTO extends MileageStatisticInfo {

    private String orgId;

    private Integer monitorNum;

    private Integer onlineNum;

    private int onlineDays;

    private double onlineRate;

    private double brokenMile;

    private double unbrokenRate;
}
