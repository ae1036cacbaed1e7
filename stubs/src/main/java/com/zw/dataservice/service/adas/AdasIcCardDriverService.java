// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.AdasIcCardDriverDao;
import com.zw.dataservice.dao.phoenix.adas.AdasPositionalDao;
import com.zw.dataservice.domain.adas.IcCardDriverRecordDO;
import com.zw.dataservice.dto.adas.IcCardDriverStatisticDTO;
import com.zw.dataservice.utils.QueryUtil;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Service;

/**
 * IC 卡司机驾驶统计: 由插拔卡记录得出驾驶时段, 里程取该车该时段的位置累计里程
 */
@Service
public class AdasIcCardDriverService {

    private final AdasIcCardDriverDao icCardDriverDao;

    private final AdasPositionalDao positionalDao;

    public AdasIcCardDriverService(AdasIcCardDriverDao icCardDriverDao, AdasPositionalDao positionalDao) {
        this.icCardDriverDao = icCardDriverDao;
        this.positionalDao = positionalDao;
    }

    /**
     * 各司机在时间段(秒)内的驾驶次数、时长和里程, 按卡号排序
     */
    public List<IcCardDriverStatisticDTO> getDriverInfoList(List<String> cardNumbers, long startTime, long endTime) {
        return statistic(cardNumbers, startTime, endTime, false);
    }

    /**
     * 司机在时间段(秒)内按天的驾驶次数、时长和里程, 跨天的驾驶按 0 点切开
     */
    public List<IcCardDriverStatisticDTO> getDriverStaticsDataList(String cardNumber, long startTime, long endTime) {
        return statistic(Collections.singletonList(cardNumber), startTime, endTime, true);
    }

    private List<IcCardDriverStatisticDTO> statistic(List<String> cardNumbers, long startTime, long endTime, boolean byDay) {
        if (cardNumbers == null || cardNumbers.isEmpty()) {
            return new ArrayList<>();
        }
        Map<String, IcCardDriverStatisticDTO> result = new TreeMap<>();
        long now = System.currentTimeMillis() / 1000;
        for (IcCardDriverRecordDO record : icCardDriverDao.listRecord(cardNumbers, startTime, endTime)) {
            // 未拔卡的驾驶算到当前时间
            long from = Math.max(record.getSignInTime(), startTime);
            long to = Math.max(from, Math.min(endTime, record.getSignOutTime() == null ? now : record.getSignOutTime()));
            do {
                long pieceEnd = byDay ? Math.min(to, nextDayStart(from)) : to;
                IcCardDriverStatisticDTO statistic = result.computeIfAbsent(
                    byDay ? QueryUtil.format(from, QueryUtil.DATE_PATTERN) : record.getCardNumber(), key -> {
                        IcCardDriverStatisticDTO dto = new IcCardDriverStatisticDTO();
                        dto.setCardNumber(record.getCardNumber());
                        dto.setDay(byDay ? key : null);
                        return dto;
                    });
                statistic.setDriverName(record.getDriverName());
                statistic.setDrivingNum(statistic.getDrivingNum() + 1);
                statistic.setDrivingDuration(statistic.getDrivingDuration() + pieceEnd - from);
                Double mileage = positionalDao.getMileage(record.getVehicleId(), from, pieceEnd);
                statistic.setMileage(statistic.getMileage() + (mileage == null ? 0 : mileage));
                from = pieceEnd;
            } while (from < to);
        }
        result.values().forEach(statistic -> statistic.setMileage(Math.round(statistic.getMileage() * 10) / 10.0));
        return new ArrayList<>(result.values());
    }

    private static long nextDayStart(long second) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochSecond(second).atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toEpochSecond();
    }
}
