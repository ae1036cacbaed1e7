// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import static com.zw.dataservice.service.adas.AdasReportService.checkIds;
import static com.zw.dataservice.service.adas.AdasReportService.toBytes;
import static com.zw.dataservice.service.adas.AdasReportService.toId;
import static com.zw.db.hbase.util.PhType.BIGINT;
import static com.zw.db.hbase.util.PhType.TINYINT;
import static com.zw.db.hbase.util.PhType.VARCHAR;

import com.zw.dataservice.dao.client.HbaseClint;
import com.zw.dataservice.dao.phoenix.adas.report.AdasRiskReportDao;
import com.zw.dataservice.dto.adas.AdasDealInfo;
import com.zw.dataservice.dto.adas.AdasEventShowDTO;
import com.zw.dataservice.dto.adas.AdasRiskMediaInfo;
import com.zw.dataservice.dto.adas.HBaseRiskDeal;
import com.zw.dataservice.param.adas.v1.V1AdasDealInfo;
import com.zw.db.hbase.util.PhType;
import com.zw.db.hbase.util.PhTypeUtil;
import com.zw.db.hbase.util.UuidUtils;
import com.zw.db.hbase.util.hbaseClient.HbaseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;
import org.springframework.stereotype.Service;

/**
 * 风险智能处置: 事件展示, 风险、事件、媒体处置的保存(时间为秒, 只写给出的字段)
 */
@Service
public class AdasRiskManageIntelligenceService {

    private final AdasRiskReportDao adasRiskReportDao;

    private final AdasReportService adasReportService;

    private final HbaseClint hbaseClient;

    public AdasRiskManageIntelligenceService(AdasRiskReportDao adasRiskReportDao, AdasReportService adasReportService,
        HbaseClint hbaseClient) {
        this.adasRiskReportDao = adasRiskReportDao;
        this.adasReportService = adasReportService;
        this.hbaseClient = hbaseClient;
    }

    /**
     * @param eventIds 事件id 字符串
     * @param eventMap 事件类型 -> 事件名称
     */
    public List<AdasEventShowDTO> getEventList(List<String> eventIds, Map<String, String> eventMap) {
        List<AdasEventShowDTO> events = adasRiskReportDao.listEvent(checkIds(toBytes(eventIds)), false);
        if (eventMap != null) {
            // 值按 JSON 原样解析, 不一定是字符串
            events.forEach(event -> {
                Object name = eventMap.get(String.valueOf(event.getEventCode()));
                event.setEventName(name == null ? null : name.toString());
            });
        }
        return events;
    }

    /**
     * 同 getEventList, 每个事件再带上其媒体
     */
    public List<AdasEventShowDTO> v1p1ListRiskEvent(List<String> eventIds, Map<String, String> eventMap) {
        return adasReportService.withMedia(getEventList(eventIds, eventMap));
    }

    public void saveRiskEventDealInfos(HBaseRiskDeal deal) throws IOException {
        long now = deal.getDealTime() == null ? System.currentTimeMillis() / 1000 : deal.getDealTime();
        hbaseClient.store("RISK_EVENT", Collections.singletonList(eventPut(deal, null, now)));
    }

    /**
     * @param now 处置时间(秒)
     */
    public void saveRiskDealInfos(AdasDealInfo dealInfo, long now) throws IOException {
        byte[] riskId = toId(dealInfo.getRiskId());
        List<Put> eventPuts = new ArrayList<>();
        for (HBaseRiskDeal deal : dealInfo.getEvents() == null ? new ArrayList<HBaseRiskDeal>() : dealInfo.getEvents()) {
            eventPuts.add(eventPut(deal, dealInfo.getDealer(), now));
        }
        hbaseClient.store("RISK", Collections.singletonList(put(riskId, "STATUS", dealInfo.getStatus(), TINYINT,
            "DEAL_ID", dealInfo.getDealer(), VARCHAR, "DEAL_TIME", now, BIGINT, "RESULT", dealInfo.getRiskResult(), TINYINT,
            "HANDLE_TYPE", dealInfo.getHandleType(), VARCHAR)));
        if (!eventPuts.isEmpty()) {
            hbaseClient.store("RISK_EVENT", eventPuts);
        }
    }

    /**
     * 同一处置写入风险、其全部事件(状态、结果同风险)和全部媒体
     */
    public void saveRiskDealInfos(V1AdasDealInfo dealInfo, long now) throws IOException {
        AdasDealInfo riskDeal = new AdasDealInfo();
        riskDeal.setRiskId(dealInfo.getRiskId());
        riskDeal.setStatus(dealInfo.getStatus());
        riskDeal.setDealer(dealInfo.getDealer());
        riskDeal.setRiskResult(dealInfo.getRiskResult());
        riskDeal.setHandleType(dealInfo.getHandleType());
        byte[] riskId = toId(dealInfo.getRiskId());
        riskDeal.setEvents(adasRiskReportDao.listEvent(Collections.singletonList(riskId), true).stream().map(event -> {
            HBaseRiskDeal deal = new HBaseRiskDeal();
            deal.setEventId(event.getEventId());
            deal.setStatus(dealInfo.getStatus());
            deal.setResult(dealInfo.getRiskResult());
            deal.setHandleType(dealInfo.getHandleType());
            deal.setRemark(dealInfo.getRemark());
            return deal;
        }).collect(Collectors.toList()));
        saveRiskDealInfos(riskDeal, now);
        List<byte[]> mediaIds = adasRiskReportDao.listMedia(Collections.singletonList(UuidUtils.getUUIDStrFromBytes(riskId)), "risk")
            .stream().map(AdasRiskMediaInfo::getIdBytes).collect(Collectors.toList());
        if (!mediaIds.isEmpty()) {
            saveRiskMediaDealInfos(mediaIds, dealInfo.getStatus(), dealInfo.getDealer(), dealInfo.getRiskResult(), null);
        }
    }

    /**
     * @param name 处置人
     */
    public void saveRiskMediaDealInfos(List<byte[]> mediaIds, Integer status, String name, Integer riskResult,
        String driverName) throws IOException {
        List<Put> puts = new ArrayList<>();
        for (byte[] mediaId : checkIds(mediaIds)) {
            puts.add(put(mediaId, "DEAL_STATUS", status, TINYINT, "DEALER", name, VARCHAR, "RESULT", riskResult, TINYINT,
                "DRIVER_NAME", driverName, VARCHAR));
        }
        hbaseClient.store("RISK_MEDIA", puts);
    }

    private static Put eventPut(HBaseRiskDeal deal, String riskDealer, long dealTime) {
        byte[] eventId = toId(deal.getEventId());
        return put(eventId, "DEAL_STATUS", deal.getStatus(), TINYINT, "DEALER",
            deal.getDealer() == null ? riskDealer : deal.getDealer(), VARCHAR, "RESULT", deal.getResult(), TINYINT,
            "DEAL_TIME", dealTime, BIGINT, "HANDLE_TYPE", deal.getHandleType(), VARCHAR, "REMARK", deal.getRemark(), VARCHAR);
    }

    /**
     * @param columns 依次为列名、值、Phoenix 类型; 值为空的列不写
     */
    private static Put put(byte[] row, Object... columns) {
        Map<byte[], byte[]> fields = new LinkedHashMap<>();
        for (int i = 0; i < columns.length; i += 3) {
            if (columns[i + 1] != null) {
                fields.put(Bytes.toBytes((String) columns[i]), PhTypeUtil.toBytes(columns[i + 1], (PhType) columns[i + 2]));
            }
        }
        return HbaseUtil.getPut(fields, row, System.currentTimeMillis());
    }
}
