// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.sichuan;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.utils.QueryUtil;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 下发指令明细: 入库参数(下发时间 yyyyMMddHHmmss, 状态 0 为成功), 也是 SEND_MSG_DETAIL 的一行
 */
@Data
public class SendMsgDetailDO implements QueryParamCheck {

    private String monitorId;

    private String monitorName;

    private Integer plateColor;

    private Integer msgId;

    private Integer msgSn;

    private String sendTime;

    private Integer sendStatus;

    private String failureReason;

    private String content;

    private byte[] monitorIdHbase;

    private Long time;

    @Override
    public void checkQueryParam() {
        if (StringUtils.isBlank(monitorId) || msgId == null || msgSn == null || sendStatus == null) {
            throw new RequestParamException("监控对象id、消息id、流水号和下发状态不能为空");
        }
        QueryUtil.toSecond(sendTime, QueryUtil.TIME_PATTERN);
    }
}
