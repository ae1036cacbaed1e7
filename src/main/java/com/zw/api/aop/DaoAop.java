/*
 * Wraps public methods of *Dao classes under com.zw.dataservice.dao.phoenix to apply offset paging
 * and time each call. The first PageParamBean argument with both lineNumber and pageSize set
 * starts PageHelper paging for the query run inside the call. If an ArrayList comes back, an
 * ApiPageInfo built from it is stored in a thread local, which ServiceAop reads. Elapsed time is
 * logged whether or not the DAO call throws.
 */
package com.zw.api.aop;

import com.github.pagehelper.PageHelper;
import com.zw.dataservice.param.base.PageParamBean;
import com.zw.dataservice.param.page.ApiPageInfo;
import com.zw.dataservice.utils.threadloc.ApiPageInfoThreadLocalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

@Aspect
@Configuration
public class DaoAop {

    private static final Logger log = LoggerFactory.getLogger(DaoAop.class);

    @Pointcut(value = "execution(public * com.zw.dataservice.dao.phoenix..*.*Dao.*(..))")
    public void daoPointcut() {
    }

    @Around("daoPointcut()")
    public Object handlerDaoMethod(ProceedingJoinPoint pjp) throws Throwable {
        long start = System.currentTimeMillis();

        Object result;
        try {
            // 分页参数,设置分页信息
            PageParamBean paramBean = getParamBean(pjp);
            // 分页惰性获取
            boolean isPage = setPageInfo(paramBean);
            result = pjp.proceed();
            // 设置分页信息
            if (isPage) {
                // Page info is stored only after a successful call; if proceed throws, the thread
                // local is not updated.
                putPageInfoToThreadLocal(result);
            }
        } finally {
            long time = System.currentTimeMillis() - start;
            log.info("dao层执行sql {} 耗时 {}ms", pjp.getSignature().getName(), time);
        }
        return result;
    }

    private void putPageInfoToThreadLocal(Object result) {
        // Results that are not ArrayList instances, including null, leave the thread local
        // unchanged.
        if (result instanceof ArrayList) {
            ApiPageInfo pageInfo = new ApiPageInfo((List) result);
            // 存储分页信息到本地线程
            ApiPageInfoThreadLocalUtil.setInfoToLocal(pageInfo);
        }
    }

    /**
     * Only the first PageParamBean argument counts; later ones are ignored, and null args yield
     * null.
     */
    private PageParamBean getParamBean(ProceedingJoinPoint pjp) {
        Object[] params = pjp.getArgs();
        if (Objects.isNull(params)) {
            return null;
        }

        PageParamBean resultBean = null;
        for (Object param : params) {
            if (param instanceof PageParamBean) {
                resultBean = (PageParamBean) param;
                break;
            }
        }
        return resultBean;
    }

    /**
     * Returns true only when paging was started; e.g. lineNumber 20 and pageSize 10 call
     * offsetPage(20, 10), skipping twenty rows and fetching ten. Non-integer Numbers are truncated
     * by intValue.
     */
    private boolean setPageInfo(PageParamBean paramBean) throws Exception {
        if (Objects.isNull(paramBean)) {
            return false;
        }

        Number pageSize = paramBean.getPageSize();
        Number lineNumber = paramBean.getLineNumber();
        if (Objects.isNull(pageSize) || Objects.isNull(lineNumber)) {
            return false;
        }
        PageHelper.offsetPage(lineNumber.intValue(), pageSize.intValue());
        return true;
    }
}
