/*
 * Builds one shared ApiExecutorPool when the bean starts and exposes it statically; the getter
 * returns null before then.
 */
package com.zw.api.pool;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 获取线程池工具类
 */
@Component
public class ApiExecutorPoolUtil {

    public final int corePoolSize = 10;

    public final int maximumPoolSize = 50;

    public final int keepAliveTime = 60;

    /**
     * With 10 core threads and room for 10 queued tasks, extra threads up to 50 start only once
     * the queue is full, and any task beyond that is rejected.
     */
    public final int queueCapacity = 10;

    private static ApiExecutorPool apiExecutorPool;

    @PostConstruct
    private void init() {
        apiExecutorPool = new ApiExecutorPool(corePoolSize, maximumPoolSize, keepAliveTime, queueCapacity);
    }

    public static ApiExecutorPool getF3ExecutorPool() {
        return apiExecutorPool;
    }
}
