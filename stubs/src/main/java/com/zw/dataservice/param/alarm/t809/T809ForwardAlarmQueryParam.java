// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.t809;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.param.alarm.BasicAlarmSearchParam;
import com.zw.db.hbase.util.UuidUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;

/**
 * 809 转发报警分页查询参数: 另有上级平台id(UUID), 为空时不限
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class T809ForwardAlarmQueryParam extends BasicAlarmSearchParam {

    private String platformId;

    @Override
    public AlarmQuery toQuery() {
        try {
            return super.toQuery().setPlatformId(StringUtils.isBlank(platformId) ? null : UuidUtils.getBytesFromStr(platformId));
        } catch (IllegalArgumentException e) {
            throw new RequestParamException("上级平台id错误:" + platformId);
        }
    }
}
