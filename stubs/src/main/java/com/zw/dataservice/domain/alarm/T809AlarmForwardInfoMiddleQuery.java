// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.alarm;

import com.alibaba.fastjson.annotation.JSONField;
import com.zw.db.hbase.util.PhType;
import com.zw.db.hbase.util.PhTypeUtil;
import com.zw.db.hbase.util.UuidUtils;
import com.zw.db.hbase.util.hbaseClient.HbaseUtil;

import lombok.Data;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;

/**
 * 809 报警转发中间记录(ALARM_FORWARD_INFO_MIDDLE 的一行), 也是其查询条件; 时间为秒.
 * JSON 中监控对象、上级平台 id 以 monitorIdStr、platIdStr 的 UUID 字符串收发
 */
@Data
public class T809AlarmForwardInfoMiddleQuery {

    @JSONField(serialize = false)
    private byte[] monitorId;

    @JSONField(serialize = false)
    private byte[] platId;

    private Integer alarmType;

    /**
     * 报警时间
     */
    private Long time;

    private Long startTime;

    private Long endTime;

    /**
     * 转发状态, 由上级平台的督办、处理更新
     */
    private Integer status;

    private String riskId;

    private String riskEventId;

    public String getMonitorIdStr() {
        return monitorId == null ? null : UuidUtils.getUUIDStrFromBytes(monitorId);
    }

    public void setMonitorIdStr(String monitorIdStr) {
        monitorId = UuidUtils.getBytesFromStr(monitorIdStr);
    }

    public String getPlatIdStr() {
        return platId == null ? null : UuidUtils.getUUIDStrFromBytes(platId);
    }

    public void setPlatIdStr(String platIdStr) {
        platId = UuidUtils.getBytesFromStr(platIdStr);
    }

    /**
     * 行键: 监控对象id, 上级平台id, 报警类型, 报警时间(即表的主键); 只写非空的列
     */
    public Put assemblePut() {
        Put put = new Put(Bytes.add(Bytes.add(monitorId, platId), PhTypeUtil.toBytes(alarmType, PhType.INTEGER),
            PhTypeUtil.toBytes(time, PhType.BIGINT)));
        if (status != null) {
            put.addColumn(HbaseUtil.FAMILY, Bytes.toBytes("STATUS"), PhTypeUtil.toBytes(status, PhType.TINYINT));
        }
        if (riskId != null) {
            put.addColumn(HbaseUtil.FAMILY, Bytes.toBytes("RISK_ID"), PhTypeUtil.toBytes(riskId, PhType.VARCHAR));
        }
        if (riskEventId != null) {
            put.addColumn(HbaseUtil.FAMILY, Bytes.toBytes("RISK_EVENT_ID"), PhTypeUtil.toBytes(riskEventId, PhType.VARCHAR));
        }
        return put;
    }
}
