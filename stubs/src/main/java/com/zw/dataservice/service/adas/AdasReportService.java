// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.dao.phoenix.adas.report.AdasRiskReportDao;
import com.zw.dataservice.dto.adas.AdasRiskDisposeRecordForm;
import com.zw.dataservice.dto.adas.AdasRiskEventAlarmForm;
import com.zw.dataservice.dto.adas.AdasRiskMediaInfo;
import com.zw.db.hbase.util.UuidUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 风险报表: 风险、事件、媒体的查询与组装, 事件附件状态的更新
 */
@Service
public class AdasReportService {

    private final AdasRiskReportDao adasRiskReportDao;

    public AdasReportService(AdasRiskReportDao adasRiskReportDao) {
        this.adasRiskReportDao = adasRiskReportDao;
    }

    /**
     * 风险详情: 风险及其全部事件
     */
    public List<AdasRiskDisposeRecordForm> getAdasRiskList(List<byte[]> riskIds) {
        return assemble(checkIds(riskIds), adasRiskReportDao.listEvent(riskIds, true), null);
    }

    /**
     * 风险基本信息, 不带事件
     */
    public List<AdasRiskDisposeRecordForm> getAdasRiskListV1p1(List<byte[]> riskIds) {
        return adasRiskReportDao.listRisk(checkIds(riskIds));
    }

    public List<AdasRiskEventAlarmForm> getAdasRiskEventList(List<byte[]> eventIds) {
        return new ArrayList<>(adasRiskReportDao.listEvent(checkIds(eventIds), false));
    }

    /**
     * 事件及其媒体, 构成风险报告
     */
    public List<AdasRiskEventAlarmForm> getAdasRiskEventListV1(List<byte[]> eventIds) {
        return new ArrayList<>(withMedia(adasRiskReportDao.listEvent(checkIds(eventIds), false)));
    }

    /**
     * 导出: 所给事件按所属风险分组, 每个风险只带所给的事件
     */
    public List<AdasRiskDisposeRecordForm> getExportData(List<byte[]> eventIds) {
        List<? extends AdasRiskEventAlarmForm> events = adasRiskReportDao.listEvent(checkIds(eventIds), false);
        return assemble(toBytes(events.stream().map(AdasRiskEventAlarmForm::getRiskId).collect(Collectors.toList())), events, null);
    }

    /**
     * 风险报告: 风险及其全部事件和媒体
     */
    public List<AdasRiskDisposeRecordForm> getRiskReportsByIds(List<byte[]> riskIds) {
        List<String> ids = checkIds(riskIds).stream().map(UuidUtils::getUUIDStrFromBytes).collect(Collectors.toList());
        return assemble(riskIds, adasRiskReportDao.listEvent(riskIds, true), adasRiskReportDao.listMedia(ids, "risk"));
    }

    public AdasRiskDisposeRecordForm searchRiskReportFormById(byte[] riskId) {
        return getRiskReportsByIds(Collections.singletonList(riskId)).stream().findFirst().orElse(null);
    }

    /**
     * 风险全部媒体(证据)的地址
     */
    public List<String> getRiskEvidenceUrl(byte[] riskId) {
        String id = UuidUtils.getUUIDStrFromBytes(checkId(riskId));
        return adasRiskReportDao.listMedia(Collections.singletonList(id), "risk").stream().map(AdasRiskMediaInfo::getUrl)
            .filter(Objects::nonNull).collect(Collectors.toList());
    }

    public List<AdasRiskMediaInfo> getMediaByIds(List<byte[]> mediaIds) {
        return adasRiskReportDao.listMedia(checkIds(mediaIds), "id");
    }

    public List<AdasRiskMediaInfo> getMediaList(List<byte[]> mediaIds) {
        return getMediaByIds(mediaIds);
    }

    /**
     * @param riskId 风险id 字符串
     * @return 风险处理状态, 风险不存在时为空
     */
    public Integer getRiskStatus(String riskId) {
        return adasRiskReportDao.listRisk(Collections.singletonList(toId(riskId))).stream().findFirst()
            .map(AdasRiskDisposeRecordForm::getStatus).orElse(null);
    }

    /**
     * 处置记录: 风险中已处置(有处置时间)的事件, 按处置时间排序
     */
    public List<AdasRiskEventAlarmForm> getRiskDisposeRecordsById(byte[] riskId) {
        return adasRiskReportDao.listEvent(Collections.singletonList(checkId(riskId)), true).stream()
            .filter(event -> event.getDealTime() != null).sorted(Comparator.comparing(AdasRiskEventAlarmForm::getDealTime))
            .collect(Collectors.toList());
    }

    /**
     * @return 事件存在并已更新时为 true
     */
    public boolean updateEventAttachmentStatus(byte[] eventId, byte attachmentStatus) {
        return adasRiskReportDao.updateAttachmentStatus(checkId(eventId), attachmentStatus) > 0;
    }

    /**
     * 取出风险, 把所给事件、媒体挂到各自所属的风险下(为空时不挂)
     */
    public List<AdasRiskDisposeRecordForm> assemble(List<byte[]> riskIds, List<? extends AdasRiskEventAlarmForm> events,
        List<AdasRiskMediaInfo> medias) {
        List<AdasRiskDisposeRecordForm> risks = riskIds.isEmpty() ? new ArrayList<>() : adasRiskReportDao.listRisk(riskIds);
        for (AdasRiskDisposeRecordForm risk : risks) {
            if (events != null) {
                risk.setEvents(events.stream().filter(event -> risk.getRiskId().equals(event.getRiskId()))
                    .collect(Collectors.toList()));
            }
            if (medias != null) {
                risk.setMedias(medias.stream().filter(media -> risk.getRiskId().equalsIgnoreCase(media.getRiskId()))
                    .collect(Collectors.toList()));
            }
        }
        return risks;
    }

    /**
     * 给每个事件挂上其媒体
     */
    public <T extends AdasRiskEventAlarmForm> List<T> withMedia(List<T> events) {
        List<String> eventIds = events.stream().map(AdasRiskEventAlarmForm::getEventId).collect(Collectors.toList());
        List<AdasRiskMediaInfo> medias = eventIds.isEmpty() ? new ArrayList<>() : adasRiskReportDao.listMedia(eventIds, "event");
        events.forEach(event -> event.setMedias(medias.stream()
            .filter(media -> event.getEventId().equalsIgnoreCase(media.getRiskEventId())).collect(Collectors.toList())));
        return events;
    }

    /**
     * 风险、事件、媒体 id 须为 16 字节
     */
    public static List<byte[]> checkIds(List<byte[]> ids) {
        if (ids == null || ids.isEmpty() || ids.stream().anyMatch(id -> id == null || id.length != 16)) {
            throw new RequestParamException("id错误");
        }
        return ids;
    }

    public static byte[] checkId(byte[] id) {
        return checkIds(Collections.singletonList(id)).get(0);
    }

    /**
     * id 字符串转为 16 字节 id, 为空或格式不符时抛 RequestParamException
     */
    public static byte[] toId(String id) {
        return checkIds(toBytes(Collections.singletonList(id))).get(0);
    }

    /**
     * 去掉空值和重复后的 id 字符串转为 16 字节 id (ids 为空时无), 格式不符时抛 RequestParamException
     */
    public static List<byte[]> toBytes(Collection<String> ids) {
        try {
            return UuidUtils.getBytesListByStr(ids == null ? new ArrayList<>()
                : ids.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList()));
        } catch (IllegalArgumentException e) {
            throw new RequestParamException("id错误:" + e.getMessage());
        }
    }
}
