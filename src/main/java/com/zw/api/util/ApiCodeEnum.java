/*
 * Enumerates the numeric result codes the API reports, each constant holding one int exposed
 * through value(). Codes fall into ranges: 10000 is success, other 100xx values refuse a
 * well-formed request, 200xx are request-format and routing failures, and 400xx cover quota,
 * expiry and timeout failures. Callers pair value() with either the constant name or a message
 * text, as ReturnMessageUtil does.
 */
package com.zw.api.util;

/**
 * API返回结果状态码
 */
public enum ApiCodeEnum {
    /**
     * OK
     */
    OK(10000),
    /**
     * 请求合法，访问被拒绝，此次访问请求所使用Key不合法
     */
    INVALID_USER_KEY(10001),
    /**
     * 请求合法,访问被拒绝，服务不可用
     */
    SERVICE_NOT_AVAILABLE(10002),
    /**
     * 请求合法，访问被拒绝，此次访问请求所使用Key当日访问量已超出设定限额
     */
    DAILY_QUERY_OVER_LIMIT(10003),
    /**
     * 请求合法，访问被拒绝，访问过于频繁
     */
    ACCESS_TOO_FREQUENT(10004),
    /**
     * 请求合法，访问被拒绝，因请求IP不在访问白名单之内
     */
    INVALID_USER_IP(10005),
    /**
     * 请求合法，访问被拒绝，此次访问请求的域名不在访问白名单之内
     */
    INVALID_USER_DOMAIN(10006),
    /**
     * 请求合法,访问被拒绝，非法的数字签名
     */
    INVALID_USER_SIGNATURE(10007),
    /**
     * 请求合法,访问被拒绝，非法的安全码
     */
    INVALID_USER_SCODE(10008),
    /**
     * 请求合法，访问被拒绝，该user Key受平台服务类型限制，当前无法使用该API服务
     */
    USERKEY_PLAT_NOMATCH(10009),
    /**
     * 请求合法，访问被拒绝，此次访问请求的IP所在区域，qps超过限额
     */
    IP_QUERY_OVER_LIMIT(10010),
    /**
     * 请求合法，访问被拒绝，需要使用https发起请求
     */
    NOT_SUPPORT_HTTPS(10011),
    /**
     * 请求合法，访问被拒绝，用户访问权限不足
     */
    INSUFFICIENT_PRIVILEGES(10012),
    /**
     * 请求合法，访问被拒绝，用户Key被回收
     */
    USER_KEY_RECYCLED(10013),
    /**
     * 请求合法,访问被拒绝，该请求超出并发量
     */
    QPS_HAS_EXCEEDED_THE_LIMIT(10014),
    /**
     * 请求合法,访问被拒绝，网关超时
     */
    GATEWAY_TIMEOUT(10015),
    /**
     * 请求合法,访问被拒绝，服务当前请求过多，请稍后重试
     */
    SERVER_IS_BUSY(10016),
    /**
     * 请求合法,访问被拒绝，该请求无法获取资源
     */
    RESOURCE_UNAVAILABLE(10017),
    /**
     * 请求合法,访问被拒绝，该请求自定义接口超出并发量
     */
    CQPS_HAS_EXCEEDED_THE_LIMIT(10019),
    /**
     * These constants carry no description; the run goes from 10019 to 10023, and no constant uses
     * 10018.
     */
    CKQPS_HAS_EXCEEDED_THE_LIMIT(10020),
    CIQPS_HAS_EXCEEDED_THE_LIMIT(10021),
    CIKQPS_HAS_EXCEEDED_THE_LIMIT(10022),
    KQPS_HAS_EXCEEDED_THE_LIMIT(10023),
    /**
     * 请求格式错误，非法的请求参数或缺少必填的请求参数或参数值非法
     */
    INVALID_PARAMS(20000),
    /**
     * 请求格式错误，缺少必填参数
     */
    MISSING_REQUIRED_PARAMS(20001),
    /**
     * 请求格式错误，请求参数语法错误，解析失败，请使用正确的参数语法
     */
    ILLEGAL_REQUEST(20002),
    /**
     * 未知错误
     */
    UNKNOWN_ERROR(20003),
    /**
     * 用户权限不足，服务请求被拒绝
     */
    INSUFFICIENT_ABROAD_PRIVILEGES(20011),
    /**
     * 请求中包含敏感或非法字符，审核错误
     */
    ILLEGAL_CONTENT(20012),
    /**
     * 下线的接口，不允许访问的服务
     */
    OUT_OF_SERVICE(20800),
    /**
     * 必填项缺失或格式不正确，没有道路信息
     */
    NO_ROADS_NEARBY(20801),
    /**
     * 必填项缺失或格式不正确，路径规划失败
     */
    ROUTE_FAIL(20802),
    /**
     * 必填项缺失或格式不正确，超出方向限定的范围
     */
    OVER_DIRECTION_RANGE(20803),
    /**
     * 配额已用尽或余额不足
     */
    QUOTA_PLAN_RUN_OUT(40000),
    /**
     * 超过设定围栏个数
     */
    GEOFENCE_MAX_COUNT_REACHED(40001),
    /**
     * 服务已到期
     */
    SERVICE_EXPIRED(40002),
    /**
     * 国外配额和余额不足
     */
    ABROAD_QUOTA_PLAN_RUN_OUT(40003),
    /**
     * HBASE查询超时
     */
    HBASE_SQL_TIME_OUT(40004),
    /**
     * API业务处理超时
     */
    API_HANDLE_TIME_OUT(40005);

    /**
     * Set only by the constructor; the shown codes are all distinct, but nothing in the enum
     * enforces that.
     */
    private int value;

    ApiCodeEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code, e.g. INVALID_PARAMS.value() gives 20000, whereas toString() gives
     * the name INVALID_PARAMS because toString is not overridden.
     */
    public int value() {
        return value;
    }
}
