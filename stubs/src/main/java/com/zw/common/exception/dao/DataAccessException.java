// Stands in for the unpublished data-service library (com.zw.common.exception).
package com.zw.common.exception.dao;

public class DataAccessException extends RuntimeException {

    public DataAccessException(String message) {
        super(message);
    }
}
