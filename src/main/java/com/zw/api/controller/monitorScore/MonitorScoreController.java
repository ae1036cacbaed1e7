/*
 * Single POST endpoint that turns two JSON strings into an event map and a list of alarm ids. It
 * then asks MonitorScoreService to build risk event information from them and wraps the result as
 * a success message.
 */
package com.zw.api.controller.monitorScore;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.service.monitorScore.MonitorScoreService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/monitor/score")
public class MonitorScoreController {

    @Autowired
    MonitorScoreService monitorScoreService;

    /**
     * 根据事件映射和报警id(JSON)从 HBase 构建风险事件信息
     */
    @PostMapping(value = "/select/riskEvent/from/hbase")
    public String buildRiskEventInfoFromHbase(String eventMaps , String alarmIdsStr){
        // The string is parsed as a raw Map, so values keep their JSON types at runtime despite
        // the declared String generic.
        Map<String, String> eventMap = JSONObject.parseObject(eventMaps, Map.class);
        // Each element of the JSON array becomes one byte-array alarm id.
        List<byte[]> alarmIds = JSONObject.parseArray(alarmIdsStr, byte[].class);

        return ReturnMessageUtil.returnSuccessMessage(monitorScoreService.buildRiskEventInfoFromHbase(eventMap, alarmIds));
    }
}
