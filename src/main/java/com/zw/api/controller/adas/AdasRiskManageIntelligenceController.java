/*
 * Lists risk events and saves risk, event and media handling records, decoding each form parameter
 * from JSON text before calling AdasRiskManageIntelligenceService. The save endpoints return a
 * bare success message. The list endpoint returns the service's event DTOs. IOException from the
 * save calls propagates out of the handlers.
 */
package com.zw.api.controller.adas;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.adas.AdasDealInfo;
import com.zw.dataservice.dto.adas.AdasEventShowDTO;
import com.zw.dataservice.dto.adas.HBaseRiskDeal;
import com.zw.dataservice.service.adas.AdasRiskManageIntelligenceService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/riskManage/intelligence")
public class AdasRiskManageIntelligenceController {

    @Autowired
    AdasRiskManageIntelligenceService adasRiskManageIntelligenceService;

    @PostMapping(value = "/riskList")
    public String getEventList(String eventIds, String eventMap) throws Exception {

        // eventIds is read as a JSON array of strings and passed on without conversion to byte
        // arrays.
        List<String> events=JSONObject.parseArray(eventIds,String.class);
        // eventMap is parsed as a raw Map, so the String-to-String typing is unchecked: each value
        // keeps whatever type fastjson parsed from the JSON.
        Map<String,String> eventMaps=JSONObject.parseObject(eventMap,Map.class);
        List<AdasEventShowDTO> eventList = adasRiskManageIntelligenceService.getEventList(events, eventMaps);
        return ReturnMessageUtil.returnSuccessMessage(eventList);
    }

    @PostMapping(value = "/save/risk/event/deal/infos")
    public String saveRiskEventDealInfos(String hBaseRiskDealStr) throws IOException {

        // hBaseRiskDealStr must be a JSON object whose fields map onto HBaseRiskDeal.
        HBaseRiskDeal hBaseRiskDeal=JSONObject.parseObject(hBaseRiskDealStr, HBaseRiskDeal.class);
        adasRiskManageIntelligenceService.saveRiskEventDealInfos(hBaseRiskDeal);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    @PostMapping(value = "/save/risk/deal/infos")
    public String saveRiskDealInfos(String dealInfoStr,String nowStr) throws IOException {

        AdasDealInfo dealInfo = JSONObject.parseObject(dealInfoStr, AdasDealInfo.class);
        // nowStr is parsed as a JSON number into Long and then unboxed to a primitive long for the
        // service.
        long now= JSONObject.parseObject(nowStr,Long.class);
        adasRiskManageIntelligenceService.saveRiskDealInfos(dealInfo,now);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    @PostMapping(value = "/save/risk/media/deal/infos")
    public String saveRiskMediaDealInfos(String mediaIdsStr,String statusStr,String nameStr,String riskResultStr,String driverNameStr) throws IOException {

        // mediaIds must be a byte-array JSON array; there is no UUID-string form. status and
        // riskResult are parsed as JSON numbers into Integer. name and driverName are decoded as
        // JSON values of type String.
        List<byte[]> mediaIds=JSONObject.parseArray(mediaIdsStr,byte[].class);
        Integer status=JSONObject.parseObject(statusStr,Integer.class);
        String name=JSONObject.parseObject(nameStr,String.class);
        Integer riskResult=JSONObject.parseObject(riskResultStr,Integer.class);
        String driverName=JSONObject.parseObject(driverNameStr,String.class);
        adasRiskManageIntelligenceService.saveRiskMediaDealInfos(mediaIds,status,name,riskResult,driverName);
        return ReturnMessageUtil.returnSuccessMessage();
    }
}
