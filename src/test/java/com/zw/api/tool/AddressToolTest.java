/*
 * Checks the address tool. It covers a single lookup, and a detail lookup that also splits the
 * place into province, city, district and nearest place with a distance. It also covers a batch
 * POST of semicolon-separated longitude,latitude pairs.
 */
package com.zw.api.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.ApiTestBase;

import org.junit.jupiter.api.Test;

class AddressToolTest extends ApiTestBase {

    /**
     * Sends longitude and latitude as query parameters to the given sub-path.
     */
    private JSONObject address(String path, String longitude, String latitude) throws Exception {
        return call(get("/api/tool/analysis/address" + path).param("longitude", longitude).param("latitude", latitude));
    }

    @Test
    void coordinatesResolveToTheNearestPlace() throws Exception {
        assertEquals(JSON.parse("{coordinate:'116.405,39.916',address:'北京市东城区天安门东北方向1.0公里'}"),
            address("", "116.405", "39.916").get("data"));
        assertEquals(JSON.parse("{coordinate:'113.3245,23.1375',address:'广东省广州市天河区天河体育中心附近',province:'广东省',"
            + "city:'广州市',district:'天河区',place:'天河体育中心',distance:0}"), address("/detail", "113.3245", "23.1375").get("data"));
        // Only the first of the two batch results is checked.
        assertEquals("四川省成都市锦江区天府广场南方向556米", call(post("/api/tool/analysis/address/batch")
            .param("locations", "104.0657,30.6524;121.5,31.24")).getJSONArray("data").getJSONObject(0).getString("address"));
        // Latitude 91 lies outside -90..90 and must be refused with code 20000.
        assertEquals(20000, address("", "116.4", "91").getIntValue("code"));
    }
}
