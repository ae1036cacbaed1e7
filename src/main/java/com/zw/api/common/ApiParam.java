/*
 * Runtime-retained marker for method parameters that carries a value, a required flag that
 * defaults to true, and a default-value choice.
 */
package com.zw.api.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiParam {

    /**
     * 参数值
     */
    String value();

    /**
     * 是否为必填项,默认为必填
     */
    boolean required() default true;

    /**
     * Names one ApiParamDefaultValueEnum constant, and is DEFAULT unless another is given.
     */
    ApiParamDefaultValueEnum defaultValue() default ApiParamDefaultValueEnum.DEFAULT;
}
