package com.zw.api.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description: 接口组件使用线程池
 */
public class ApiExecutorPool extends ThreadPoolExecutor {
    /**
     * Executor构造函数
     *
     * @param corePoolSize     核心线程数大小
     * @param maximumPoolSize  最大线程数大小
     * @param keepAliveTime    线程存活保持时间
     * @param queueCapacity    任务队列容量（阻塞队列）
     */
	public ApiExecutorPool(int corePoolSize, int maximumPoolSize, int keepAliveTime, int queueCapacity) {
        // Threads above the core count start only once the bounded queue is full. With all threads
        // busy and the queue full, the default policy throws RejectedExecutionException.
        super(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<>(queueCapacity));
    }

    /**
     * 无返回值线程任务启动
     * 
     * @param r
     */
    public void executeRunnable(Runnable r) {
        execute(r);
    }
    /**
     * 无返回值线程任务启动
     *
     * @param r
     */
    public void executeRunnable(String name, Runnable r) {
		// The name argument is not used.
		execute(r);
	}
	
    /**
     * 无返回值线程任务启动
     *
     * @param r
     */
    public void submitRunnable(String name, Runnable r) {
		// The returned Future is dropped, so an exception from r stays inside it and is not
		// reported.
		submit(r);
	}
}
