// Stands in for the map service of the unpublished data-service library (com.zw.dataservice.service), with a place list.
package com.zw.dataservice.service.location.query;

import com.zw.dataservice.dto.location.AddressDTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.util.StreamUtils;

/**
 * 经纬度解析: 取 address/places.csv(省,市,区县,地点,经度,纬度)中最近的地点, 地址为省市区、地点及该点相对地点的方位与距离
 */
@Service
public class LocationService {

    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final List<String[]> places;

    public LocationService() throws IOException {
        places = Arrays.stream(StreamUtils.copyToString(new ClassPathResource("address/places.csv").getInputStream(),
            StandardCharsets.UTF_8).split("\n")).filter(line -> !line.isBlank()).map(line -> line.trim().split(","))
            .collect(Collectors.toList());
    }

    public String processLongitudeAndLatitudeGetAddress(String longitude, String latitude) {
        return getAddressDetail(longitude, latitude).getAddress();
    }

    /**
     * @param locations "经度,纬度", 多个以分号分隔
     */
    public List<AddressDTO> batchGetAddress(String locations) {
        return Arrays.stream(locations.split(";")).map(location -> location.split(","))
            .map(location -> getAddressDetail(location[0].trim(), location[1].trim())).collect(Collectors.toList());
    }

    public AddressDTO getAddressDetail(String longitude, String latitude) {
        double lon = Double.parseDouble(longitude);
        double lat = Double.parseDouble(latitude);
        String[] place = places.stream().min(Comparator.comparingDouble(candidate -> offset(candidate, lon, lat)[0])).get();
        double[] offset = offset(place, lon, lat);
        AddressDTO dto = new AddressDTO();
        dto.setCoordinate(longitude + "," + latitude);
        dto.setProvince(place[0]);
        dto.setCity(place[1]);
        dto.setDistrict(place[2]);
        dto.setPlace(place[3]);
        dto.setDistance(Math.round(offset[0]));
        String address = (place[0].equals(place[1]) ? "" : place[0]) + place[1] + place[2] + place[3];
        if (offset[0] < 50) {
            dto.setAddress(address + "附近");
        } else {
            dto.setDirection(DIRECTIONS[(int) Math.round(offset[1] / 45) % 8]);
            dto.setAddress(address + dto.getDirection() + "方向" + (offset[0] < 1000 ? dto.getDistance() + "米"
                : Math.round(offset[0] / 100) / 10.0 + "公里"));
        }
        return dto;
    }

    /**
     * 从地点看该点的距离(米)与方位角(度, 正北为 0 顺时针), 按局部平面近似
     */
    private static double[] offset(String[] place, double lon, double lat) {
        double north = lat - Double.parseDouble(place[5]);
        double east = (lon - Double.parseDouble(place[4])) * Math.cos(Math.toRadians(lat));
        return new double[] {Math.toRadians(Math.hypot(east, north)) * 6371000, (Math.toDegrees(Math.atan2(east, north)) + 360) % 360};
    }
}
