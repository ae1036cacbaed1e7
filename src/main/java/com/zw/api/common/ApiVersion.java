package com.zw.api.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解,进行版本控制
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiVersion {

    /**
     * 指定原始类名称,用于支持扩展,兼容修改前的类方法
     */
    public Class targetClass();

    /**
     * 方法版本号前统一前缀,默认版本已方法名作为依据 v1,此处可以指定 V 为前缀
     */
    public String methodPreName() default "";

}
