// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.supervise.v2013.sichuan;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.dto.supervise.v2013.sichuan.SendMsgDetailBO;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.utils.QueryUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * 下发指令明细: 入库参数(下发时间 yyyyMMddHHmmss, 状态 0 为成功), 也是 SEND_MSG_DETAIL 的一行
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SendMsgDetailDO extends SendMsgDetailBO implements QueryParamCheck {

    private byte[] monitorIdHbase;

    private Long time;

    @Override
    public void checkQueryParam() {
        if (StringUtils.isBlank(getMonitorId()) || getMsgId() == null || getMsgSn() == null || getSendStatus() == null) {
            throw new RequestParamException("监控对象id、消息id、流水号和下发状态不能为空");
        }
        QueryUtil.toSecond(getSendTime(), QueryUtil.TIME_PATTERN);
    }
}
