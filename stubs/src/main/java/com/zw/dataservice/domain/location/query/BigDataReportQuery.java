// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.location.query;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.utils.QueryUtil;

import java.util.List;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 大数据报表查询(JSON): 监控对象id(逗号分隔), 单个车辆id(按车查询时), 时间段(秒), 超速阈值(km/h)
 */
@Data
public class BigDataReportQuery {

    private String monitorIds;

    private String vehicleId;

    private Long startTime;

    private Long endTime;

    private Double speedLimit;

    public List<byte[]> toHbaseIds() {
        if (StringUtils.isBlank(monitorIds)) {
            throw new RequestParamException("监控对象id不能为空");
        }
        return QueryUtil.toHbaseIds(monitorIds);
    }

    public double speedLimit() {
        if (speedLimit == null || speedLimit <= 0) {
            throw new RequestParamException("超速阈值错误");
        }
        return speedLimit;
    }
}
