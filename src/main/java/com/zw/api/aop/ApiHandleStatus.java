/*
 * Pairs a call's handling status code with its result text.
 */
package com.zw.api.aop;

import lombok.Data;

/**
 * 一次接口调用的处理状态(见 ApiHandleStatusEnum)与返回结果
 */
@Data
public class ApiHandleStatus {

    private int status;

    private String result;
}
