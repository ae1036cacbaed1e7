// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.dataservice.param.query.monitor.PageSingleMonitorTimeQueryParam;

public class OilMileDetailQueryParam extends PageSingleMonitorTimeQueryParam {
}
