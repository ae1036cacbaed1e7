// Stands in for the unpublished data-service library (com.zw.dataservice.validator).
package com.zw.dataservice.validator;

import java.text.ParseException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class DateCheckValidator implements ConstraintValidator<DateTimeCheck, String> {

    private String pattern;

    @Override
    public void initialize(DateTimeCheck constraint) {
        this.pattern = constraint.dateTimeMethod();
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        if (StringUtils.isBlank(value) || value.length() != pattern.length()) {
            return false;
        }
        try {
            DateUtils.parseDateStrictly(value, pattern);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
