/*
 * Handles two POST endpoints for intelligent risk management. One parses a JSON array of event ids
 * and a JSON object of event mappings, asks the service for event display records, and returns
 * them as a success message. The other parses a deal-info object and a timestamp from separate
 * JSON strings, hands both to the service to save, and returns an empty success message.
 */
package com.zw.api.controller.adas.v1;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.dto.adas.AdasEventShowDTO;
import com.zw.dataservice.param.adas.v1.V1AdasDealInfo;
import com.zw.dataservice.service.adas.AdasRiskManageIntelligenceService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/riskManage/intelligence")
public class V1AdasRiskManageIntelligenceController {

    private final AdasRiskManageIntelligenceService adasRiskManageIntelligenceService;

    public V1AdasRiskManageIntelligenceController(AdasRiskManageIntelligenceService adasRiskManageIntelligenceService) {
        this.adasRiskManageIntelligenceService = adasRiskManageIntelligenceService;
    }


    /**
     * Both inputs must parse before the service is called. A parse failure in either one is
     * reported as the same RequestParamException about event ids.
     */
    @PostMapping("/riskList/v1.1")
    public String getEventList(String eventIds, String eventMap) throws Exception {
        List<String> events;
        Map<String, String> eventMaps;
        try {
            events = JSONObject.parseArray(eventIds, String.class);
            eventMaps = JSONObject.parseObject(eventMap, Map.class);
        } catch (Exception e) {
            // The original exception is not passed on, so the caller sees only the fixed message.
            throw new RequestParamException("风险事件id错误");
        }

        List<AdasEventShowDTO> eventList = adasRiskManageIntelligenceService.v1p1ListRiskEvent(events, eventMaps);
        return ReturnMessageUtil.returnSuccessMessage(eventList);
    }

    @PostMapping("/save/risk/deal/infos/v1.1")
    public String  saveRiskDealInfos(String  dealInfoStr, String nowStr) throws IOException {
        // Unlike getEventList, parse errors here are not wrapped and propagate as thrown by
        // fastjson.
        V1AdasDealInfo dealInfo = JSONObject.parseObject(dealInfoStr,V1AdasDealInfo.class);
        // The parsed Long is unboxed to a primitive, so a JSON null value throws
        // NullPointerException. For example, nowStr "1700000000000" becomes that millisecond count
        // unchanged.
        long now = JSONObject.parseObject(nowStr, Long.class);
        adasRiskManageIntelligenceService.saveRiskDealInfos(dealInfo,now);
        return ReturnMessageUtil.returnSuccessMessage();
    }

}
