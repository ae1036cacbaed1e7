// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.adas;

import java.util.List;

import lombok.Data;

/**
 * 风险处置: 风险本身的处置及所列事件的处置; 事件未给处置人时取风险的处置人
 */
@Data
public class AdasDealInfo {

    private String riskId;

    private Integer status;

    private String dealer;

    private Integer riskResult;

    private String handleType;

    private List<HBaseRiskDeal> events;
}
