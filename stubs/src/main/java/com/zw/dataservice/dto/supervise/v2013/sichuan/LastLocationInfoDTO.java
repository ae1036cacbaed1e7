// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import com.zw.dataservice.dto.location.PositionalDTO;

/**
 * 监控对象最后一个定位点
 */
public class LastLocationInfoDTO extends PositionalDTO {
}
