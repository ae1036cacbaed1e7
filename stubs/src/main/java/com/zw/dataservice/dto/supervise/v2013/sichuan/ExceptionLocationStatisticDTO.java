// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import com.zw.dataservice.dto.supervise.v2013.sichuan.LocationStatisticDTO;

/**
 * 有异常定位的监控对象的定位情况
 */
public class ExceptionLocationStatisticDTO extends LocationStatisticDTO {
}
