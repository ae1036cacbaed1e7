/*
 * Sizes the scheduler thread pool from the number of @Scheduled methods found by reflection on a
 * fixed list of class names, then installs that pool as Spring's task scheduler. Each listed class
 * is loaded by name and its public methods are scanned, so inherited public methods count and
 * non-public ones do not.
 */
package com.zw.api.task;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

/**
 * @description: 计划任务配置
 */
@EnableScheduling
@Configuration
public class ScheduledTaskConfiguration implements SchedulingConfigurer {
    /**
     * 加入计划任务的需要定义到此变量内
     */
    private static String[] scheduledClasses = {
            "com.zw.jedis.redis.tool.AlarmRedisTool",
            "com.zw.task.VideoPollingMsgSaveTask"
    };

    /**
     * 配置定时任务
     * @param taskRegistrar 定时任务注册类
     */
    @Override
    public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
        AtomicInteger corePoolSize = new AtomicInteger();
        Arrays.stream(scheduledClasses).forEach(className -> {
            try {
                Class clazz = Class.forName(className);
                if (Objects.nonNull(clazz)) {
                    Method[] methods = clazz.getMethods();
                    Arrays.stream(methods).forEach(method -> {
                        Scheduled annotation = method.getAnnotation(Scheduled.class);
                        if (Objects.nonNull(annotation)) {
                            corePoolSize.incrementAndGet();
                        }
                    });
                }
            } catch (ClassNotFoundException ex) {
                // A name that cannot be loaded is skipped and adds nothing to the count.
                return;
            }
        });
        // The pool has at least 3 threads: 2 annotated methods give 3, and 5 give 5.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(
                corePoolSize.get() < 3 ? 3 : corePoolSize.get());
        taskRegistrar.setScheduler(executor);
    }
}
