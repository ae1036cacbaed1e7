// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.adas;

import com.zw.common.exception.param.RequestParamException;
import com.zw.db.hbase.util.UuidUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 设备报修记录主键: 逗号分隔的 uuid
 */
@Data
public class BatchDeviceRequestRepairPrimaryParam {

    @NotBlank(message = "报修记录主键不能为空")
    private String primaryKeys;

    public void checkParam() {
        toHbaseIds(primaryKeys);
    }

    /**
     * 逗号分隔的报修记录主键转为 16 字节 id; 有不是 uuid 的主键时抛 RequestParamException
     */
    public static List<byte[]> toHbaseIds(String primaryKeys) {
        return Arrays.stream(primaryKeys.split(",")).map(BatchDeviceRequestRepairPrimaryParam::toHbaseId)
            .collect(Collectors.toList());
    }

    public static byte[] toHbaseId(String primaryKey) {
        try {
            return UuidUtils.getBytesFromStr(primaryKey);
        } catch (IllegalArgumentException e) {
            throw new RequestParamException("报修记录主键错误:" + primaryKey);
        }
    }
}
