// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.report.AdasRiskReportDao;
import com.zw.dataservice.dto.adas.AdasEventShowDTO;
import com.zw.dataservice.dto.adas.AdasRiskDisposeRecordForm;
import com.zw.dataservice.dto.adas.AdasRiskMediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 风险证据: 媒体及其所属的风险、事件
 */
@Service
public class AdasRiskEvidenceService {

    private final AdasRiskReportDao adasRiskReportDao;

    private final AdasReportService adasReportService;

    public AdasRiskEvidenceService(AdasRiskReportDao adasRiskReportDao, AdasReportService adasReportService) {
        this.adasRiskReportDao = adasRiskReportDao;
        this.adasReportService = adasReportService;
    }

    /**
     * 所给媒体按所属风险分组, 每个风险带上这些媒体及其所属的事件
     */
    public List<AdasRiskDisposeRecordForm> getEvidenceMediaList(List<byte[]> mediaIds) {
        List<AdasRiskMediaInfo> medias = queryMediaInfo(mediaIds);
        List<byte[]> eventIds = AdasReportService.toBytes(medias.stream().map(AdasRiskMediaInfo::getRiskEventId).collect(Collectors.toList()));
        List<AdasEventShowDTO> events = eventIds.isEmpty() ? new ArrayList<>() : adasRiskReportDao.listEvent(eventIds, false);
        return adasReportService.assemble(
            AdasReportService.toBytes(medias.stream().map(AdasRiskMediaInfo::getRiskId).collect(Collectors.toList())), events, medias);
    }

    /**
     * 事件所属的风险, 带上该事件及其媒体; 事件或风险不存在时为空
     */
    public AdasRiskDisposeRecordForm getEvidenceByRiskEventId(byte[] eventId) {
        List<AdasEventShowDTO> events = adasRiskReportDao.listEvent(Collections.singletonList(AdasReportService.checkId(eventId)), false);
        if (events.isEmpty() || events.get(0).getRiskIdBytes() == null) {
            return null;
        }
        List<AdasRiskMediaInfo> medias = adasRiskReportDao.listMedia(Collections.singletonList(events.get(0).getEventId()), "event");
        return adasReportService.assemble(Collections.singletonList(events.get(0).getRiskIdBytes()), events, medias).stream()
            .findFirst().orElse(null);
    }

    public List<AdasRiskMediaInfo> queryMediaInfo(List<byte[]> mediaIds) {
        return adasRiskReportDao.listMedia(AdasReportService.checkIds(mediaIds), "id");
    }
}
