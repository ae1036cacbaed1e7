/*
 * Wraps public methods under com.zw.dataservice.service, filling in page info and absorbing
 * missing-table errors. When a service returns a PageResultBean without page info, it attaches the
 * ApiPageInfo held in the thread local that DaoAop fills. A BadSqlGrammarException caused by
 * TableNotFoundException becomes a fresh instance of the method's return type instead of an error.
 */
package com.zw.api.aop;

import com.zw.dataservice.param.page.ApiPageInfo;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.utils.threadloc.ApiPageInfoThreadLocalUtil;

import java.util.Objects;

import org.apache.phoenix.schema.TableNotFoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.BadSqlGrammarException;

@Aspect
@Configuration
public class ServiceAop {

    private static final Logger log = LoggerFactory.getLogger(ServiceAop.class);

    @Pointcut(value = "execution(public * com.zw.dataservice.service..*.*(..))")
    public void servicePointcut() {
    }

    @Around("servicePointcut()")
    public Object handlerServiceMethod(ProceedingJoinPoint pjp) throws Throwable {
        Object result = null;
        try {
            result = pjp.proceed();

            if (result instanceof PageResultBean) {
                // 记录当前的分页信息
                ApiPageInfo apiPageInfo = ((PageResultBean) result).getPageInfo();
                // Page info the service already set is kept; only a null one is replaced, and the
                // replacement is whatever the thread local currently holds.
                if (Objects.isNull(apiPageInfo)) {
                    // 当前的分页信息
                    apiPageInfo = ApiPageInfoThreadLocalUtil.getInfoToLocal();
                    ((PageResultBean) result).setPageInfo(apiPageInfo);
                }
            }
        } catch (Throwable throwable) {
            // A missing Phoenix table yields an empty instance of the declared return type, which
            // needs an accessible no-arg constructor; other SQL grammar errors are logged and
            // rethrown.
            if (throwable instanceof BadSqlGrammarException) {
                if (throwable.getCause() instanceof TableNotFoundException) {
                    MethodSignature methodSignature = (MethodSignature) pjp.getSignature();
                    Class returnTypeClass = methodSignature.getReturnType();
                    result = returnTypeClass.newInstance();
                } else {
                    // Only the message is logged, not the stack trace, before the original
                    // exception is rethrown.
                    log.error(throwable.getMessage());
                    throw throwable;
                }
            } else {
                // Every other throwable propagates unchanged.
                throw throwable;
            }
        }
        return result;
    }
}
