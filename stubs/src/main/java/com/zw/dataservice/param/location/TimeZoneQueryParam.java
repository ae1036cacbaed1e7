// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.query.monitor.MonitorTimeQueryParam;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询参数: 监控对象id(逗号分隔), 时间段 yyyyMMddHHmmss, 矩形区域的经纬度范围
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TimeZoneQueryParam extends MonitorTimeQueryParam {

    @NotNull(message = "区域经度不能为空")
    private Double minLongitude;

    @NotNull(message = "区域经度不能为空")
    private Double maxLongitude;

    @NotNull(message = "区域纬度不能为空")
    private Double minLatitude;

    @NotNull(message = "区域纬度不能为空")
    private Double maxLatitude;

    @Override
    public void checkQueryParam() {
        super.checkQueryParam();
        if (minLongitude > maxLongitude || minLatitude > maxLatitude) {
            throw new RequestParamException("区域范围错误");
        }
    }
}
