/*
 * Returns driver events for a JSON array of event ids. The ids may be UUID strings or raw byte
 * arrays.
 */
package com.zw.api.controller.adas;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.service.adas.AdasDriverScoreService;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adas/driverScore")
public class AdasDriverScoreController {

    @Autowired
    private AdasDriverScoreService adasDriverScoreService;

    /**
     * The handler first reads the ids as strings and converts them with UuidUtils.batchTransition.
     * If parsing or conversion throws anything, it reparses the same text as a JSON array of byte
     * arrays. A failure in that second parse propagates to the caller.
     */
    @PostMapping(value = "/getDriverEventByIds")
    public String getDriverEventByIds(String eventIdStr) {
        List<byte[]> eventIds;
        try {
            List<String> ids = JSONObject.parseArray(eventIdStr, String.class);
            eventIds = UuidUtils.batchTransition(ids);
        } catch (Exception e) {
            eventIds = JSONObject.parseArray(eventIdStr, byte[].class);
        }

        return ReturnMessageUtil.returnSuccessMessage(adasDriverScoreService.getDriverEventByIds(eventIds));

    }
}
