// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import lombok.Data;

@Data
public class SendMsgDetailBO {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private Integer msgId;

    private Integer msgSn;

    private String sendTime;

    private Integer sendStatus;

    private String failureReason;

    private String content;
}
