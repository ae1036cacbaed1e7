// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.AdasEventDetailDao;
import com.zw.dataservice.dto.adas.AdasEventDetailDTO;
import com.zw.dataservice.param.adas.MisinformationAlarmQuery;
import com.zw.dataservice.utils.QueryUtil;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * ADAS 报警误报: 处理结果为误报的风险事件
 */
@Service
public class AdasAlarmMisinformationService {

    /**
     * 风险事件处理结果(RESULT): 1 事故未发生, 2 事故已发生, 3 误报
     */
    public static final int MISINFORMATION = 3;

    private final AdasEventDetailDao adasEventDetailDao;

    public AdasAlarmMisinformationService(AdasEventDetailDao adasEventDetailDao) {
        this.adasEventDetailDao = adasEventDetailDao;
    }

    /**
     * 时间段内监控对象的误报事件, 按事件时间排序
     */
    public List<AdasEventDetailDTO> listAdasAlarmMisinformation(MisinformationAlarmQuery query) {
        return AdasDriverScoreService.toResult(adasEventDetailDao.listByResult(QueryUtil.toHbaseIds(query.getMonitorIds()),
            QueryUtil.toSecond(query.getStartTime(), QueryUtil.TIME_PATTERN),
            QueryUtil.toSecond(query.getEndTime(), QueryUtil.TIME_PATTERN), MISINFORMATION));
    }
}
