/*
 * Lists the default-value choices an ApiParam can name: no handling, null, empty string, zero,
 * false or true.
 */
package com.zw.api.common;

public enum ApiParamDefaultValueEnum {

    /**
     * 默认不处理
     */
    DEFAULT,

    /**
     * 为null
     */
    NULL,

    /**
     * 空字符
     */
    STRING_EMPTY,

    /**
     * 0
     */
    ZERO,

    /**
     * false
     */
    FALSE,

    /**
     * true
     */
    TRUE
}
