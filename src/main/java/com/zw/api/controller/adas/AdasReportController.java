/*
 * Serves risk reports, risk events, media and evidence lookups under /api/adas/report. Each
 * handler takes identifiers as JSON text, delegates to AdasReportService and wraps the result with
 * ReturnMessageUtil. Most list endpoints accept ids either as UUID strings or as byte arrays: they
 * try the string form first and reparse as byte arrays on any exception. Single-id endpoints read
 * one JSON value directly as a byte array. @Validated on the class makes the @NotNull parameter
 * constraints reject missing values before a handler body runs.
 */
package com.zw.api.controller.adas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.adas.AdasRiskDisposeRecordForm;
import com.zw.dataservice.dto.adas.AdasRiskEventAlarmForm;
import com.zw.dataservice.service.adas.AdasReportService;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adas/report")
@Validated
public class AdasReportController {

    private final Logger logger = LoggerFactory.getLogger(AdasReportController.class);
    @Autowired
    AdasReportService adasReportService;


    /**
     * Converts a JSON array of ids with UuidUtils.getBytesListByStr. If parsing or conversion
     * throws, it reparses the text as a byte-array JSON array, and an error there propagates.
     * Within this class only getRiskList and getRiskReportsByIds call it; the other list handlers
     * convert with batchTransition instead.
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
     * @param riskIds 根据风险ID 查询风险信息
     * @return {@link String} 具备风险详情的风险信息
     */
    @PostMapping(value = "/riskList")
    public String getRiskList( @NotNull String riskIds) {
        List<byte[]> riskIdBytes = jsonStr2Byte(riskIds);
        List<AdasRiskDisposeRecordForm> adasRiskList = adasReportService.getAdasRiskList(riskIdBytes);
        return ReturnMessageUtil.returnSuccessMessage(adasRiskList);
    }

    /**
     * @param eventIds 事件Ids
     * @return : java.lang.String 返回事件列表
     */
    @PostMapping(value ="/eventList")
    public String getAdasRiskEventList(@NotNull String eventIds) {
        List<byte[]> events;
        try {
            // Uses the same string-then-bytes fallback as jsonStr2Byte, but converts through
            // UuidUtils.batchTransition.
            List<String> ids = JSONObject.parseArray(eventIds, String.class);
            events=UuidUtils.batchTransition(ids);
        }catch (Exception e){
            events=JSONObject.parseArray(eventIds, byte[].class);
        }
        List<AdasRiskEventAlarmForm> adasRiskEventList = adasReportService.getAdasRiskEventList(events);
        return ReturnMessageUtil.returnSuccessMessage(adasRiskEventList);
    }


    /**
     * @param eventIds 事件Ids
     * @return : java.lang.String 返回导出数据
     */
    @PostMapping(value ="/getExportData")
    public String getExportData(@NotNull String eventIds) {
        List<byte[]> eventIdList;

        try {
            // Also converts through batchTransition, falling back to a byte-array parse on any
            // exception.
            List<String> ids=JSONObject.parseArray(eventIds,String.class);
            eventIdList=UuidUtils.batchTransition(ids);
        }catch (Exception e){
            eventIdList=JSONObject.parseArray(eventIds,byte[].class);
        }
        List<AdasRiskDisposeRecordForm> adasEventList=adasReportService.getExportData(eventIdList);
        return ReturnMessageUtil.returnSuccessMessage(adasEventList);
    }


    @PostMapping(value ="/searchRiskReportFormById")
    public String searchRiskReportFormById(@NotNull String riskId){
        // riskId must be one JSON value that fastjson can read as byte[]. Unlike the list
        // endpoints, there is no UUID-string fallback here.
        byte[] risk=JSONObject.parseObject(riskId,byte[].class);
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.searchRiskReportFormById(risk));
    }


    @PostMapping(value ="/getRiskEvidenceUrl")
    public String getRiskEvidenceUrl(@NotNull String riskId){

        // Reads the id the same way as searchRiskReportFormById, as a single JSON byte array.
        byte[] risk=JSONObject.parseObject(riskId,byte[].class);

        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getRiskEvidenceUrl(risk));
    }


    @PostMapping(value ="/getMediaByIds")
    public String getMediaByIds(@NotNull String mediaIds){

         // Unlike getMediaList, this handler has no fallback. mediaIds must be a JSON array of
         // strings, and any conversion error fails the request.
         List<String> medias=JSONObject.parseArray(mediaIds,String.class);
         List<byte[]> ids=UuidUtils.batchTransition(medias);
         return ReturnMessageUtil.returnSuccessMessage(adasReportService.getMediaByIds(ids));
    }


    @PostMapping(value = "/getRiskReportsByIds")
    public String getRiskReportsByIds(@NotNull String riskIds) {
        List<byte[]> riskIdBytes = jsonStr2Byte(riskIds);
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getRiskReportsByIds(riskIdBytes));
    }


    @PostMapping(value ="/getRiskStatus")
    public String getRiskStatus(@NotNull String riskId){

        // riskId is passed to the service as raw text, without JSON parsing.
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getRiskStatus(riskId));
    }


    @PostMapping(value ="/getMediaList")
    public String getMediaList(@NotNull String mediaIds){
         List<byte[]> ids;
         // Follows the same string-then-bytes fallback used by eventList and getExportData.
         try {
             List<String> mediaIdList = JSONObject.parseArray(mediaIds, String.class);
             ids = UuidUtils.batchTransition(mediaIdList);
         }catch (Exception e){
             ids=JSONObject.parseArray(mediaIds,byte[].class);
         }
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getMediaList(ids));
    }

    @PostMapping(value ="/getRiskDisposeRecordsById")
    public String getRiskDisposeRecordsById(@NotNull String riskId){

        byte[] id=JSONObject.parseObject(riskId,byte[].class);
        return ReturnMessageUtil.returnSuccessMessage(adasReportService.getRiskDisposeRecordsById(id));
    }

    @PostMapping(value ="/updateEventAttachmentStatus")
    public String updateEventAttachmentStatus(@NotNull String eventId,@NotNull String attachmentStatus){

        // eventId must be JSON readable as byte[]. attachmentStatus goes through Byte.parseByte,
        // so non-numeric text or values outside -128..127 throw NumberFormatException before the
        // update.
        byte[] id=JSONObject.parseObject(eventId,byte[].class);

        return ReturnMessageUtil.returnSuccessMessage(adasReportService.updateEventAttachmentStatus(id,Byte.parseByte(attachmentStatus)));
    }
}
