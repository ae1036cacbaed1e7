/*
 * Holds message texts for API responses and data-source names as string constants.
 */
package com.zw.api.util;

public class ApiMsgConstant {

    public static final String API_SERVICE_BUSY = "PAAS_API服务繁忙,请稍后再试";
    public static final String API_BUSINESS_HANDLE_TIME_OUT = "PAAS_API查询HBASE超时,请稍后重试";
    public static final String API_BUSINESS_HANDLE_ERROR = "PAAS_API业务处理出现异常,请稍后重试或联系管理员";
    /**
     * Like API_REQUEST_PARAM_ERROR and DATA_SOURCE_EXEC_SQL_ERROR, this is a template whose %s
     * must be filled with String.format before use.
     */
    public static final String API_BUSINESS_HANDLE_SPECIFIC_ERROR = "PAAS_API业务处理出现异常:%s,请联系管理员";

    public static final String API_REQUEST_PARAM_ERROR = "请求被拒绝,请求参数错误:%s";
    public static final String API_URL_DOES_NOT_EXIST = "请求被拒绝:请求路径不存在";
    public static final String API_REQUEST_METHOD_ERROR = "请求被拒绝,请求方式错误";

    /**
     * Plain lowercase names with no placeholder.
     */
    public static final String PHOENIX_NAME = "phoenix";
    public static final String MYSQL_NAME = "mysql";

    public static final String DATA_SOURCE_EXEC_SQL_ERROR = "%s执行sql语句超时";
}
