/*
 * Exposes two POST endpoints that take a JSON array of ids as a string, turn it into a list of
 * byte arrays through jsonStr2Byte, and pass it to the ADAS report service. The service result is
 * wrapped with ReturnMessageUtil as a success message. Both endpoints share the same id parsing,
 * so both accept the same two id formats.
 */
package com.zw.api.controller.adas.v1;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.service.adas.AdasReportService;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adas/report")
public class V1AdasReportController {

    private final AdasReportService adasReportService;

    public V1AdasReportController(AdasReportService adasReportService) {
        this.adasReportService = adasReportService;
    }

    /**
     * First parses the input as a JSON array of strings and converts them with
     * UuidUtils.getBytesListByStr. If any exception is thrown on that path, it retries by parsing
     * each array element directly as byte[]. An exception from the fallback parse is not caught
     * and propagates to the caller.
     */
    private static List<byte[]> jsonStr2Byte(String monitorIds) {
        try{
            return UuidUtils.getBytesListByStr(JSON.parseArray(monitorIds,String.class));
        }catch (Exception e){
            return JSONObject.parseArray(monitorIds,byte[].class);
        }
    }

    /**
     * 查询风险基本信息  --  用于未处理列表展示
     *
     * @param riskIds 风险id
     */
    @PostMapping("/riskList/v1.1")
    public String getRiskList(@NotNull String riskIds) {
        // Risk ids go through the same two-format parsing as event ids, so either id form is
        // accepted here.
        List<byte[]> riskIdBytes = jsonStr2Byte(riskIds);
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getAdasRiskListV1p1(riskIdBytes));
    }

    /**
     * 查询风险关联的事件列表  --  构成风险报告
     *
     * @param eventIds 事件id
     */
    @PostMapping("/eventList/v1.1")
    public String getAdasRiskEventList(@NotNull String eventIds) {
        List<byte[]> events = jsonStr2Byte(eventIds);
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getAdasRiskEventListV1(events));
    }
}
