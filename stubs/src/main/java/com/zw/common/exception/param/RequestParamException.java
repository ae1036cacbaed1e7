// Stands in for the unpublished data-service library (com.zw.common.exception).
package com.zw.common.exception.param;

public class RequestParamException extends RuntimeException {

    public RequestParamException(String message) {
        super(message);
    }
}
