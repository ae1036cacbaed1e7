/*
 * Wraps every public controller method in com.zw.api.controller with a per-method timeout, a
 * ten-permit concurrency limit and a result cache keyed by the request's DIGEST_ID attribute. A
 * request whose API_SERIAL_NUMBER attribute is 1 runs the controller on the shared executor pool
 * and caches the outcome under its digest. Any other serial number instead polls that cache for a
 * result stored under the same digest. Both paths report into an ApiHandleStatus; its result is
 * returned, and its status is logged with the servlet path and elapsed time when the call ends.
 * Request attributes are read from the calling thread, so these lookups stay outside the pooled
 * task.
 */
package com.zw.api.aop;

import com.zw.api.filter.ApiQueryResultCache;
import com.zw.api.pool.ApiExecutorPoolUtil;
import com.zw.api.util.ApiCodeEnum;
import com.zw.api.util.ApiHandleStatusEnum;
import com.zw.api.util.ApiMsgConstant;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.param.RequestParamException;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.base.check.QueryParamCheck;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.servlet.http.HttpServletRequest;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Configuration
public class ControllerAop {

    private static final Logger log = LoggerFactory.getLogger(ControllerAop.class);

    /**
     * Timeouts in milliseconds keyed by controller method name, bound under the webapi.request
     * prefix; the "default" entry covers methods without their own key.
     */
    private final Map<String, Long> outTime;

    /**
     * Holder bean for the webapi.request properties, injected through the constructor so the
     * timeout map reference is taken once at construction.
     */
    @Component
    @ConfigurationProperties(prefix = "webapi.request")
    @Data
    public static class RequestOutTime {

        private Map<String, Long> outTime;
    }

    public ControllerAop(RequestOutTime requestOutTime) {
        this.outTime = requestOutTime.getOutTime();
    }

    /**
     * Fair semaphore capping concurrent business executions at ten for this aspect instance;
     * waiters are served in arrival order, each waiting at most one second.
     */
    private final Semaphore permit = new Semaphore(10, true);

    /**
     * 定义切点
     */
    @Pointcut(value = "execution(public * com.zw.api.controller..*.*(..))")
    public void pointcut() {
    }

    @Around("pointcut()")
    public Object handlerControllerMethod(ProceedingJoinPoint pjp) throws Throwable {
        ApiHandleStatus apiHandleStatus = new ApiHandleStatus();
        // 开始处理时间
        long startTime = System.currentTimeMillis();
        try {
            // 获取指定接口超时时间
            String methodName = pjp.getSignature().getName();
            // Looked up by simple method name, so same-named methods in different controllers
            // share one timeout; e.g. with only default=3000 configured, every method gets 3000
            // ms.
            Long requestOutTime = this.outTime.getOrDefault(methodName, this.outTime.get("default"));

            // 系统约定流水号
            Integer number = getApiSerialNumber();
            // Serial number 1 does the real work; any other number only waits for the cached
            // result of the same digest.
            if (number != 1) {
                concurrentGetQueryResult(startTime, apiHandleStatus, requestOutTime);
            } else {
                // 业务实际执行处理
                businessProcessing(pjp, apiHandleStatus, requestOutTime);
            }
            return apiHandleStatus.getResult();
        } catch (Exception exception) {
            apiHandleStatus.setStatus(ApiHandleStatusEnum.FAILURE_ERROR.getStatus());

            // The pool task wraps each controller throwable in a plain Exception, and FutureTask
            // wraps that in ExecutionException, so two getCause calls reach the controller's own
            // exception; a RequestParamException there is reported as a parameter refusal.
            if (exception instanceof ExecutionException) {
                Throwable serviceException = exception.getCause().getCause();

                if (serviceException instanceof RequestParamException) {
                    apiHandleStatus.setStatus(ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
                }
                throw serviceException;
            }
            // Exceptions raised outside the task, such as from paramCheck, propagate unchanged
            // with status FAILURE_ERROR.
            throw exception;
        } finally {
            // Runs on success and failure alike, on the request thread where the servlet path is
            // available.
            recordRequestLog(getRequestUrlPath(), (System.currentTimeMillis() - startTime), apiHandleStatus.getStatus());
        }
    }

    public static void recordRequestLog(String requestUrlPath, Long handleTime, int handleStatus) {
        log.info("{} 耗时 {}ms  结果: {}", requestUrlPath, handleTime, ApiHandleStatusEnum.getStatusRemark(handleStatus));
    }

    /**
     * Polls the result cache for this request's digest until a non-blank value appears, the time
     * elapsed since startTime exceeds requestOutTime, or the thread is interrupted; it loops
     * without pausing between lookups.
     */
    private void concurrentGetQueryResult(long startTime, ApiHandleStatus apiHandleStatus, Long requestOutTime) {
        String digestStr = getDigestId();
        // 是否继续查询
        boolean isGet = true;
        // 默认获取缓存失败
        int status = ApiHandleStatusEnum.FAILURE_INTERRUPT.getStatus();
        // These defaults remain only when the loop exits through interruption before any result or
        // timeout.
        String result = ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR);

        // 循环获取业务处理缓存
        while (isGet && !Thread.currentThread().isInterrupted()) {
            String apiQueryResultCache = ApiQueryResultCache.getApiQueryResultByDigestId(digestStr);
            // The timeout is checked before the cache value, so a value arriving after the limit
            // is ignored: with a 3000 ms limit, a lookup at 3001 ms returns the busy message even
            // if the cache is already filled.
            if ((System.currentTimeMillis() - startTime) > requestOutTime) {
                // 超时处理
                status = ApiHandleStatusEnum.REFUSE_QPS_LIMIT.getStatus();
                // 缓存获取超时,服务繁忙
                result = ReturnMessageUtil.returnMessage(ApiCodeEnum.CQPS_HAS_EXCEEDED_THE_LIMIT, ApiMsgConstant.API_SERVICE_BUSY);
                isGet = false;
            } else if (StringUtils.isNotBlank(apiQueryResultCache)) {
                // 获取数据返回
                status = ApiHandleStatusEnum.SUCCESS_CACHE.getStatus();
                result = apiQueryResultCache;
                // The found value is written back under the same digest.
                putTimeOutRequestToCache(digestStr, result);
                isGet = false;
            }
        }
        apiHandleStatus.setStatus(status);
        apiHandleStatus.setResult(result);
    }

    /**
     * Runs the controller method on the F3 executor pool under a permit and waits up to
     * requestOutTime for it. Whatever message results, success or timeout, is cached under the
     * digest so polling requests can pick it up. Failures from the task are rethrown without
     * caching.
     */
    private void businessProcessing(ProceedingJoinPoint pjp, ApiHandleStatus apiHandleStatus, Long requestOutTime) throws Exception {
        // 处理状态
        int status = ApiHandleStatusEnum.SUCCESS.getStatus();
        // 业务返回结果
        String result;
        // If no permit frees up within one second, the controller is not run and the request is
        // refused as over the QPS limit; nothing is cached for it.
        if (this.permit.tryAcquire(1, 1, TimeUnit.SECONDS)) {
            try {
                // 参数校验
                paramCheck(pjp.getArgs());
                // Callable may only throw Exception, so any Throwable from proceed, including
                // Errors, is wrapped once here; the outer handler unwraps this layer.
                FutureTask<Object> futureTask = new FutureTask<>(() -> {
                    try {
                        return pjp.proceed();
                    } catch (Throwable throwable) {
                        throw new Exception(throwable);
                    }
                });
                //放入线程池中执行
                ApiExecutorPoolUtil.getF3ExecutorPool().execute(futureTask);
                try {
                    // 获取执行结果
                    Object taskResult = futureTask.get(requestOutTime, TimeUnit.MILLISECONDS);
                    // Controllers are expected to return String; a null return becomes the
                    // standard success message.
                    if (Objects.isNull(taskResult)) {
                        result = ReturnMessageUtil.returnSuccessMessage();
                    } else {
                        result = (String) taskResult;
                    }
                } catch (InterruptedException | ExecutionException interruptedException) {
                    // 任务被中断或抛出异常
                    futureTask.cancel(true);
                    throw interruptedException;

                } catch (TimeoutException timeoutException) {
                    // A timed-out task is cancelled with interruption, and the timeout message is
                    // still cached, so polling requests for the same digest receive it too.
                    futureTask.cancel(true);
                    result = ReturnMessageUtil.returnApiTimeOutMessage();
                    status = ApiHandleStatusEnum.FAILURE_TIMEOUT.getStatus();
                }
                // 缓存当前查询的结果
                String digestStr = getDigestId();
                putTimeOutRequestToCache(digestStr, result);
            } finally {
                // Released in finally so that a failing check or task cannot keep a permit.
                this.permit.release();
            }
        } else {
            status = ApiHandleStatusEnum.REFUSE_QPS_LIMIT.getStatus();
            result = ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.CQPS_HAS_EXCEEDED_THE_LIMIT);
        }
        apiHandleStatus.setStatus(status);
        apiHandleStatus.setResult(result);
    }


    private void putTimeOutRequestToCache(String digestStr, String result) {
        // 按消息摘要缓存结果
        ApiQueryResultCache.putDataToCache(digestStr, result);
    }

    private String getRequestUrlPath() {
        HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes())).getRequest();
        return request.getServletPath();
    }

    /**
     * The caller unboxes this in its != 1 comparison, so the attribute must hold an Integer before
     * the controller is reached.
     */
    private Integer getApiSerialNumber() {
        HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes())).getRequest();
        return (Integer) request.getAttribute("API_SERIAL_NUMBER");
    }

    private String getDigestId() {
        HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes())).getRequest();
        return (String) request.getAttribute("DIGEST_ID");
    }

    /**
     * Stores a status under HANDLE_STATUS for the current request; like the other helpers, it
     * throws NullPointerException when no request is bound to the calling thread.
     */
    public static void setServletStatus(int status) {
        HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes())).getRequest();
        request.setAttribute("HANDLE_STATUS", status);
    }

    /**
     * Runs on the request thread before submission, so a failing check never occupies a pool
     * thread; an argument of both types gets setQueryParam before checkQueryParam.
     */
    private void paramCheck(Object[] params) {
        if (Objects.isNull(params)) {
            return;
        }
        for (Object param : params) {
            // 判断是否分页，参数赋值
            if (param instanceof PageParamBean) {
                ((PageParamBean) param).setQueryParam();
            }

            // 实现接口，参数校验
            if (param instanceof QueryParamCheck) {
                ((QueryParamCheck) param).checkQueryParam();
            }
        }
    }
}
