// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils.threadloc;

import com.zw.dataservice.param.page.ApiPageInfo;

/**
 * 当前线程最近一次分页查询的分页信息; 取出即清除, 线程池复用线程时不会带到下一个请求
 */
public class ApiPageInfoThreadLocalUtil {

    private static final ThreadLocal<ApiPageInfo> PAGE_INFO = new ThreadLocal<>();

    public static void setInfoToLocal(ApiPageInfo pageInfo) {
        PAGE_INFO.set(pageInfo);
    }

    public static ApiPageInfo getInfoToLocal() {
        ApiPageInfo pageInfo = PAGE_INFO.get();
        PAGE_INFO.remove();
        return pageInfo;
    }
}
