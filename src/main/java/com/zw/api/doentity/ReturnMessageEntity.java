/*
 * Carries a reply's code, message and optional data; the two-argument constructor leaves data
 * null, and the three-argument one delegates to it first.
 */
package com.zw.api.doentity;

import lombok.Data;

/**
 * 统一返回消息体: 状态码, 消息, 数据
 */
@Data
public class ReturnMessageEntity {

    private int code;

    private String message;

    private Object data;

    public ReturnMessageEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ReturnMessageEntity(int code, String message, Object data) {
        this(code, message);
        this.data = data;
    }
}
