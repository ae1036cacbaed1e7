// Stands in for the unpublished data-service library (com.zw.dataservice.dao.client).
package com.zw.dataservice.dao.client;

import com.zw.db.hbase.util.hbaseClient.HbaseUtil;

import java.io.IOException;
import java.util.List;

import javax.annotation.PreDestroy;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * HBase 原生写入客户端, 写入 Phoenix 建的表
 */
@Component
public class HbaseClint {

    /**
     * Phoenix 的空列(COLUMN_ENCODED_BYTES=0 时为 _0), 没有它的新行在 SQL 中不可见
     */
    private static final byte[] EMPTY_COLUMN = Bytes.toBytes("_0");

    private static final byte[] EMPTY_VALUE = Bytes.toBytes("x");

    private final Configuration configuration;

    private volatile Connection connection;

    public HbaseClint(@Value("${hbase.zookeeper.quorum}") String quorum, @Value("${hbase.zookeeper.port}") String port) {
        this.configuration = HBaseConfiguration.create();
        this.configuration.set("hbase.zookeeper.quorum", quorum);
        this.configuration.set("hbase.zookeeper.property.clientPort", port);
    }

    public void store(String tableName, List<Put> puts) throws IOException {
        for (Put put : puts) {
            put.addColumn(HbaseUtil.FAMILY, EMPTY_COLUMN, EMPTY_VALUE);
        }
        try (Table table = getConnection().getTable(TableName.valueOf(tableName))) {
            table.put(puts);
        }
    }

    private Connection getConnection() throws IOException {
        if (connection == null) {
            synchronized (this) {
                if (connection == null) {
                    connection = ConnectionFactory.createConnection(configuration);
                }
            }
        }
        return connection;
    }

    @PreDestroy
    public void close() throws IOException {
        if (connection != null) {
            connection.close();
        }
    }
}
