/*
 * Lists processing outcomes of an API call, each with an int status and a Chinese remark, and
 * offers a static lookup from status to remark.
 */
package com.zw.api.util;

import java.util.HashMap;
import java.util.Map;

/**
 * API处理状态
 */
public enum ApiHandleStatusEnum {
    /**
     * 成功
     */
    SUCCESS(0, "完成"),
    SUCCESS_CACHE(1, "完成-缓存"),
    FAILURE_ERROR(2, "失败,程序出现异常"),
    REFUSE_QPS_LIMIT(3, "请求被拒绝,服务器繁忙,请稍后再试"),
    REFUSE_PARAM_ERROR(4, "请求被拒绝,请求参数错误"),
    FAILURE_TIMEOUT(5, "失败,业务处理超时"),
    FAILURE_INTERRUPT(6, "失败,业务处理被中断");

    private int status;

    private String remark;

    private static final Map<Integer, String> statusMap;

    ApiHandleStatusEnum(int status, String remark) {
        this.status = status;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    static {
        // The static block runs after all constants exist, so values() is complete; a repeated
        // status would overwrite the earlier remark.
        statusMap = new HashMap<>();
        for (ApiHandleStatusEnum ele : values()) {
            statusMap.put(ele.status, ele.remark);
        }
    }

    /**
     * An unknown status such as 7 yields an empty string rather than null.
     */
    public static String getStatusRemark(int status) {
        return statusMap.getOrDefault(status, "");
    }
}
