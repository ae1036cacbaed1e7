// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.tool;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.check.QueryParamCheck;

import lombok.Data;

@Data
public class AddressParam implements QueryParamCheck {

    private Double longitude;

    private Double latitude;

    @Override
    public void checkQueryParam() {
        if (longitude == null || latitude == null || Math.abs(longitude) > 180 || Math.abs(latitude) > 90) {
            throw new RequestParamException("经纬度错误");
        }
    }
}
