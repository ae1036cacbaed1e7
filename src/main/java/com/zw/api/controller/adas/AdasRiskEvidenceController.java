/*
 * Looks up risk evidence media through AdasRiskEvidenceService, either by media ids or by a risk
 * event id, and returns results wrapped as success messages. Id lists go through jsonStr2Byte,
 * which accepts UUID strings or byte arrays. The single event id is read directly as a JSON byte
 * array.
 */
package com.zw.api.controller.adas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.adas.AdasRiskDisposeRecordForm;
import com.zw.dataservice.service.adas.AdasRiskEvidenceService;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adas/riskEvidence")
public class AdasRiskEvidenceController {

    private final Logger logger = LoggerFactory.getLogger(AdasRiskEvidenceController.class);
    @Autowired
    private AdasRiskEvidenceService adasRiskEvidenceService;


    /**
     * Reads a JSON string array and converts it with UuidUtils.getBytesListByStr. If anything
     * throws, it falls back to reading a byte-array JSON array, and an error in the fallback
     * propagates.
     */
    private static List<byte[]> jsonStr2Byte(String monitorIds) {
        List<byte[]> riskIdBytes;
        try {
            List<String> riskIdStr = JSON.parseArray(monitorIds, String.class);
            riskIdBytes = UuidUtils.getBytesListByStr(riskIdStr);
        } catch (Exception e) {
            riskIdBytes = JSONObject.parseArray(monitorIds, byte[].class);
        }
        return riskIdBytes;
    }

    /**
     * @param ids 根据媒体ID 查询风险信息
     * @return {@link String} 具备风险详情的风险信息
     */
    @PostMapping(value = "/getEvidenceMediaList")
    public String getRiskList( @NotNull String ids) {
        List<byte[]> mediaIds = jsonStr2Byte(ids);
        List<AdasRiskDisposeRecordForm> adasRiskMediaList = adasRiskEvidenceService.getEvidenceMediaList(mediaIds);
        return ReturnMessageUtil.returnSuccessMessage(adasRiskMediaList);
    }

    @PostMapping(value = "/getEvidenceByRiskEventId")
    public String getEvidenceByRiskEventId(@NotNull String eventId) {
        // There is no string fallback here: eventId must parse as a byte[].
        byte[] id = JSONObject.parseObject(eventId, byte[].class);
        AdasRiskDisposeRecordForm adasRiskDisposeRecordForm = adasRiskEvidenceService.getEvidenceByRiskEventId(id);
        return ReturnMessageUtil.returnSuccessMessage(adasRiskDisposeRecordForm);
    }

    @PostMapping(value = "/queryEvidenceMediaInfo")
    public String queryEvidenceMediaInfo(@NotNull String mediaIds) {
        // Uses the same dual-format id parsing as getEvidenceMediaList before querying media info.
        List<byte[]> ids = jsonStr2Byte(mediaIds);
        return ReturnMessageUtil.returnSuccessMessage(adasRiskEvidenceService.queryMediaInfo(ids));
    }
}
