/*
 * Builds uniform API response bodies: each method wraps an ApiCodeEnum code and a message, plus
 * optional data, in a ReturnMessageEntity and serializes it with fastjson. Most return JSON text;
 * two failure overloads parse that text back into a JSONObject.
 */
package com.zw.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.doentity.ReturnMessageEntity;

/**
 * 统一返回消息格式
 */
public class ReturnMessageUtil {

    /**
     * The message is the enum name, so the body carries code 10000 with text OK alongside the
     * data.
     */
    public static <T> String returnSuccessMessage(T data) {
        ReturnMessageEntity message = new ReturnMessageEntity(ApiCodeEnum.OK.value(), ApiCodeEnum.OK.toString(), data);
        return JSON.toJSONString(message);
    }

    public static String returnSuccessMessage() {
        ReturnMessageEntity message = new ReturnMessageEntity(ApiCodeEnum.OK.value(), ApiCodeEnum.OK.toString());
        return JSON.toJSONString(message);
    }

    /**
     * Uses the fixed timeout text rather than the enum name.
     */
    public static String returnApiTimeOutMessage() {
        ReturnMessageEntity message = new ReturnMessageEntity(ApiCodeEnum.API_HANDLE_TIME_OUT.value(), ApiMsgConstant.API_BUSINESS_HANDLE_TIME_OUT);
        return JSON.toJSONString(message);
    }

    public static String returnFailedMessage(ApiCodeEnum codeEnum) {
        ReturnMessageEntity message = new ReturnMessageEntity(codeEnum.value(), codeEnum.toString());
        return JSON.toJSONString(message);
    }

    /**
     * The message is whatever e.getMessage() returns, which may be null for exceptions built
     * without one.
     */
    public static JSONObject returnFailedMessage(ApiCodeEnum codeEnum, Exception e) {
        ReturnMessageEntity message = new ReturnMessageEntity(codeEnum.value(), e.getMessage());
        return JSONObject.parseObject(JSON.toJSONString(message));
    }

    public static JSONObject returnFailedMessage(ApiCodeEnum codeEnum, String msg) {
        ReturnMessageEntity message = new ReturnMessageEntity(codeEnum.value(), msg);
        return JSONObject.parseObject(JSON.toJSONString(message));
    }

    /**
     * Same content as the String-message failure overload, but returned as JSON text instead of a
     * JSONObject.
     */
    public static String returnMessage(ApiCodeEnum codeEnum, String msg) {
        ReturnMessageEntity message = new ReturnMessageEntity(codeEnum.value(), msg);
        return JSON.toJSONString(message);
    }
}
