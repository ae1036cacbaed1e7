// Stands in for the unpublished data-service library (com.zw.common.exception).
package com.zw.common.exception.controller;

public class ControllerException extends RuntimeException {

    public ControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}
