// Stands in for the unpublished data-service library (com.zw.dataservice.service).
package com.zw.dataservice.service.adas;

import com.zw.dataservice.dao.phoenix.adas.AdasDeviceRepairDao;
import com.zw.dataservice.dto.adas.DeviceRepairDTO;
import com.zw.dataservice.param.adas.BatchDeviceRequestRepairPrimaryParam;
import com.zw.dataservice.param.adas.BatchEquipmentRepairConfirmParam;
import com.zw.dataservice.param.adas.BatchEquipmentRepairFinishParam;
import com.zw.dataservice.param.adas.EquipmentRepairConfirmParam;
import com.zw.dataservice.param.adas.EquipmentRepairFinishParam;
import com.zw.dataservice.param.adas.PageOrgDeviceRepairQueryParam;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.utils.QueryUtil;
import com.zw.db.hbase.util.UuidUtils;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 设备报修记录: 查询, 企业确认(待确认 -> 已确认/已驳回), 完成维修(已确认 -> 已完成)
 */
@Service
public class AdasDeviceRepairService {

    private final AdasDeviceRepairDao adasDeviceRepairDao;

    public AdasDeviceRepairService(AdasDeviceRepairDao adasDeviceRepairDao) {
        this.adasDeviceRepairDao = adasDeviceRepairDao;
    }

    public PageResultBean<DeviceRepairDTO> listDeviceRepairRecord(PageOrgDeviceRepairQueryParam param) {
        return new PageResultBean<>(toResult(adasDeviceRepairDao.listByOrg(param,
            QueryUtil.toSecond(param.getStartTime(), QueryUtil.TIME_PATTERN),
            QueryUtil.toSecond(param.getEndTime(), QueryUtil.TIME_PATTERN))));
    }

    public List<DeviceRepairDTO> listDeviceRepairRecordByPk(BatchDeviceRequestRepairPrimaryParam param) {
        return toResult(adasDeviceRepairDao.listByIds(BatchDeviceRequestRepairPrimaryParam.toHbaseIds(param.getPrimaryKeys())));
    }

    public int updateDeviceRequestRepairConfirmStatus(EquipmentRepairConfirmParam param) {
        return confirm(param.getPrimaryKey(), param.getConfirmStatus(), param.getDealer());
    }

    public int batchUpdateDeviceRequestRepairConfirmStatus(BatchEquipmentRepairConfirmParam param) {
        return confirm(param.getPrimaryKeys(), param.getConfirmStatus(), param.getDealer());
    }

    public int updateEquipmentRepairFinishDate(EquipmentRepairFinishParam param) {
        return finish(param.getPrimaryKey(), param.getFinishDate());
    }

    public int batchUpdateEquipmentRepairFinishDate(BatchEquipmentRepairFinishParam param) {
        return finish(param.getPrimaryKeys(), param.getFinishDate());
    }

    /**
     * primaryKeys: 逗号分隔的报修记录主键; 返回更新条数
     */
    private int confirm(String primaryKeys, int confirmStatus, String dealer) {
        return adasDeviceRepairDao.confirm(BatchDeviceRequestRepairPrimaryParam.toHbaseIds(primaryKeys), confirmStatus, dealer,
            System.currentTimeMillis() / 1000);
    }

    private int finish(String primaryKeys, String finishDate) {
        return adasDeviceRepairDao.finish(BatchDeviceRequestRepairPrimaryParam.toHbaseIds(primaryKeys),
            QueryUtil.toSecond(finishDate, QueryUtil.DATE_PATTERN));
    }

    private List<DeviceRepairDTO> toResult(List<DeviceRepairDTO> records) {
        records.forEach(record -> {
            record.setId(UuidUtils.getUUIDStrFromBytes(record.getIdHbase()));
            record.setMonitorId(UuidUtils.getUUIDStrFromBytes(record.getMonitorIdHbase()));
            record.setRepairTime(format(record.getRepairSecond(), QueryUtil.TIME_PATTERN));
            record.setConfirmTime(format(record.getConfirmSecond(), QueryUtil.TIME_PATTERN));
            record.setFinishDate(format(record.getFinishSecond(), QueryUtil.DATE_PATTERN));
        });
        return records;
    }

    static String format(Long second, String pattern) {
        return second == null ? null : QueryUtil.format(second, pattern);
    }
}
