// Stands in for the unpublished data-service library (com.zw.common.exception).
package com.zw.common.exception.hystrix;

public class HytrixException extends RuntimeException {

    public HytrixException(String message) {
        super(message);
    }
}
