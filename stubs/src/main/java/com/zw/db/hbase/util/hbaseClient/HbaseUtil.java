// Stands in for the unpublished data-service library (com.zw.db.hbase.util).
package com.zw.db.hbase.util.hbaseClient;

import java.util.Map;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.util.Bytes;

public class HbaseUtil {

    /**
     * Phoenix 默认列族
     */
    public static final byte[] FAMILY = Bytes.toBytes("0");

    public static Put getPut(Map<byte[], byte[]> fieldMap, byte[] row, long timestamp) {
        Put put = new Put(row, timestamp);
        fieldMap.forEach((qualifier, value) -> put.addColumn(FAMILY, qualifier, value));
        return put;
    }
}
