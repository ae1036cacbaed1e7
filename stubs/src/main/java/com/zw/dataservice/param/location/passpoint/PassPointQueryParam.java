// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.location.passpoint;

import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.base.check.QueryParamCheck;
import com.zw.dataservice.validator.DateTimeCheck;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 途经点查询的公共参数: 时间段 yyyyMMddHHmmss, 途经点经纬度, 半径(米); 分页
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PassPointQueryParam extends PageParamBean implements QueryParamCheck {

    @DateTimeCheck(message = "开始时间格式错误")
    private String startTime;

    @DateTimeCheck(message = "结束时间格式错误")
    private String endTime;

    @NotNull(message = "经度不能为空")
    @DecimalMin(value = "-180", message = "经度错误")
    @DecimalMax(value = "180", message = "经度错误")
    private Double longitude;

    @NotNull(message = "纬度不能为空")
    @DecimalMin(value = "-90", message = "纬度错误")
    @DecimalMax(value = "90", message = "纬度错误")
    private Double latitude;

    @NotNull(message = "半径不能为空")
    @Min(value = 1, message = "半径错误")
    @Max(value = 100000, message = "半径错误")
    private Integer radius;

    @Override
    public void checkQueryParam() {
        QueryParamCheck.checkTimeRange(startTime, endTime);
    }
}
