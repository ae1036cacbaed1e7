// Stands in for the unpublished data-service library (com.zw.common.exception).
package com.zw.common.exception.service;

public class ServiceException extends RuntimeException {

    public ServiceException(String message) {
        super(message);
    }
}
