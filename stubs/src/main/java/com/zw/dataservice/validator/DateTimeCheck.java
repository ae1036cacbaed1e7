// Stands in for the unpublished data-service library (com.zw.dataservice.validator).
package com.zw.dataservice.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 时间字符串校验: 不能为空, 且须符合 dateTimeMethod 的格式(默认 yyyyMMddHHmmss)
 */
@Documented
@Constraint(validatedBy = DateCheckValidator.class)
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DateTimeCheck {

    String message() default "时间格式错误";

    Class<?> dateTime() default DateCheckValidator.class;

    String dateTimeMethod() default "yyyyMMddHHmmss";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
