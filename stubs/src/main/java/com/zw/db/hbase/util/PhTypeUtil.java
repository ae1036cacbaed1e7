// Stands in for the unpublished data-service library (com.zw.db.hbase.util).
package com.zw.db.hbase.util;

import org.apache.phoenix.util.ByteUtil;

public class PhTypeUtil {

    /**
     * 按 Phoenix 的编码把值转为字节; null 存为空值, Phoenix 读作 null
     */
    public static byte[] toBytes(Object value, PhType type) {
        if (value == null) {
            return ByteUtil.EMPTY_BYTE_ARRAY;
        }
        return type.getDataType().toBytes(value);
    }
}
