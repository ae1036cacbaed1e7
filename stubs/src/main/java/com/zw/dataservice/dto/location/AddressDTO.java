// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.location;

import lombok.Data;

/**
 * 经纬度("经度,纬度")的地址; 详情另有最近地点的省市区、名称, 及该点相对它的方位与距离(米)
 */
@Data
public class AddressDTO {

    private String coordinate;

    private String address;

    private String province;

    private String city;

    private String district;

    private String place;

    private String direction;

    private Long distance;
}
