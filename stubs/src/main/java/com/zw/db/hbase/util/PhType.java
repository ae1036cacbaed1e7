// Stands in for the unpublished data-service library (com.zw.db.hbase.util).
package com.zw.db.hbase.util;

import org.apache.phoenix.schema.types.PDataType;
import org.apache.phoenix.schema.types.PInteger;
import org.apache.phoenix.schema.types.PLong;
import org.apache.phoenix.schema.types.PSmallint;
import org.apache.phoenix.schema.types.PTinyint;
import org.apache.phoenix.schema.types.PVarchar;

/**
 * Phoenix 列类型, 写入 HBase 时按该类型编码
 */
public enum PhType {
    BIGINT(PLong.INSTANCE),
    INTEGER(PInteger.INSTANCE),
    SMAILLINT(PSmallint.INSTANCE),
    TINYINT(PTinyint.INSTANCE),
    VARCHAR(PVarchar.INSTANCE);

    private final PDataType dataType;

    PhType(PDataType dataType) {
        this.dataType = dataType;
    }

    public PDataType getDataType() {
        return dataType;
    }
}
