// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.sichuan;

import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

public class SendMsgQueryParam extends MonitorTimeQueryParam {
}
