// Stands in for the unpublished data-service library (com.zw.db.hbase.util).
package com.zw.db.hbase.util;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * 监控对象等 id 与 HBase 中 16 字节存储形式的转换
 */
public class UuidUtils {

    public static byte[] getBytesFromStr(String uuid) {
        UUID id = UUID.fromString(uuid);
        return ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array();
    }

    public static String getUUIDStrFromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong()).toString();
    }

    public static List<byte[]> getBytesListByStr(List<String> ids) {
        return ids.stream().map(UuidUtils::getBytesFromStr).collect(Collectors.toList());
    }

    public static List<byte[]> batchTransition(List<String> ids) {
        return getBytesListByStr(ids);
    }
}
