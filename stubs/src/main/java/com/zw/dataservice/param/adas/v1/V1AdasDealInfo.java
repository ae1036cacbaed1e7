// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas.v1;

import lombok.Data;

/**
 * 风险一键处置: 同一处置写入风险、其全部事件和全部媒体
 */
@Data
public class V1AdasDealInfo {

    private String riskId;

    private Integer status;

    private String dealer;

    private Integer riskResult;

    private String handleType;

    private String remark;
}
