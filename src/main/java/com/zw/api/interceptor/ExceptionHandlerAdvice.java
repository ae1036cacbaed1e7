/*
 * Turns exceptions that escape request handling into a JSON failure body plus an HTTP status, as a
 * Spring REST controller advice. Every handler first logs through getErrorMsg(), which reads the
 * servlet path of the request bound to the current thread via getRequestUrlPath(). It then builds
 * the body with ReturnMessageUtil.returnFailedMessage from an ApiCodeEnum code and a message drawn
 * from ApiMsgConstant. Handlers for request-shape problems also call
 * ControllerAop.recordRequestLog with an elapsed time of 0 and the REFUSE_PARAM_ERROR status
 * before logging. Spring picks the handler whose declared type is nearest to the thrown exception,
 * so the Throwable handler only serves what no narrower handler here matches.
 */
package com.zw.api.interceptor;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.aop.ControllerAop;
import com.zw.api.util.ApiCodeEnum;
import com.zw.api.util.ApiHandleStatusEnum;
import com.zw.api.util.ApiMsgConstant;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.common.exception.dao.DataAccessException;
import com.zw.common.exception.hystrix.HytrixException;
import com.zw.common.exception.param.RequestParamException;
import com.zw.common.exception.service.ServiceException;

import java.net.SocketTimeoutException;
import java.sql.SQLException;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.UnexpectedTypeException;

import org.apache.commons.lang3.StringUtils;
import org.apache.hadoop.hbase.exceptions.ConnectionClosingException;
import org.apache.ibatis.binding.BindingException;
import org.apache.ibatis.builder.BuilderException;
import org.apache.ibatis.ognl.ExpressionSyntaxException;
import org.apache.ibatis.reflection.ReflectionException;
import org.apache.phoenix.schema.ColumnNotFoundException;
import org.apache.phoenix.schema.TableNotFoundException;
import org.apache.phoenix.schema.TypeMismatchException;
import org.mybatis.spring.MyBatisSystemException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.CleanupFailureDataAccessException;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.QueryTimeoutException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;
import org.springframework.web.servlet.NoHandlerFoundException;

import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * @Description 统一全局异常处理
 **/
@RestControllerAdvice
public class ExceptionHandlerAdvice {
    /**
     * Instance logger used by every handler; each message is prefixed with getErrorMsg() so log
     * lines carry the request path.
     */
    Logger log = LoggerFactory.getLogger(ExceptionHandlerAdvice.class);

    /**
     * Answers with status 400, but the body carries the UNKNOWN_ERROR code and the generic
     * business-error text, so clients see no argument detail.
     */
    @ExceptionHandler(IllegalArgumentException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public JSONObject badRequestException(IllegalArgumentException exception) {
        log.error(getErrorMsg() + "IllegalArgumentException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    /**
     * Spring Security's access denial maps to 403 with the INVALID_USER_KEY code; the message
     * stays the generic business-error text.
     */
    @ExceptionHandler(AccessDeniedException.class)
    @ResponseStatus(HttpStatus.FORBIDDEN)
    public JSONObject badMethodExpressException(AccessDeniedException exception) {
        log.error(getErrorMsg() + "AccessDeniedException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_USER_KEY, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    /**
     * Logged at warn rather than error, and the body uses SERVICE_NOT_AVAILABLE with the
     * URL-does-not-exist message.
     */
    @ExceptionHandler(NoHandlerFoundException.class)
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public JSONObject handleResourceNotFoundException(NoHandlerFoundException exception) {
        log.warn(getErrorMsg() + "未找到对应的URL,请检查URL是否正确", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.SERVICE_NOT_AVAILABLE, ApiMsgConstant.API_URL_DOES_NOT_EXIST);
    }

    /**
     * Thrown when the request body cannot be converted, for example malformed JSON; it is answered
     * as a 500 with the generic body rather than a 400.
     */
    @ExceptionHandler(HttpMessageNotReadableException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(HttpMessageNotReadableException e) {
        log.error(getErrorMsg() + "HttpMessageNotReadableException", e);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    /**
     * An unsupported Content-Type is likewise answered as a 500 with the generic UNKNOWN_ERROR
     * body.
     */
    @ExceptionHandler(HttpMediaTypeNotSupportedException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(HttpMediaTypeNotSupportedException exception) {
        log.error(getErrorMsg() + "HttpMediaTypeNotSupportedException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    /**
     * Catch-all for any Throwable whose type is not matched more closely by another handler in
     * this class; it logs the full stack trace and returns the generic UNKNOWN_ERROR body.
     */
    @ExceptionHandler(value = Throwable.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(Throwable exception) {
        log.error(getErrorMsg() + "Throwable", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    /**
     * This is the project's own DataAccessException from com.zw.common, not Spring's; the Spring
     * data-access subclasses further down are separate types with their own handlers.
     */
    @ExceptionHandler(DataAccessException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject dataAccessException(DataAccessException exception) {
        log.error(getErrorMsg() + "DataAccessException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(ServiceException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject serviceException(ServiceException exception) {
        log.error(getErrorMsg() + "ServiceException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(ControllerException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject controllerException(ControllerException exception) {
        log.error(getErrorMsg() + "ControllerException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(HytrixException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject hytrixException(HytrixException exception) {
        log.error(getErrorMsg() + "HytrixException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    /**
     * A wrong HTTP method yields 405 with ILLEGAL_REQUEST, and it is recorded in the request log
     * under the same REFUSE_PARAM_ERROR status used for parameter failures.
     */
    @ExceptionHandler(value = HttpRequestMethodNotSupportedException.class)
    @ResponseStatus(HttpStatus.METHOD_NOT_ALLOWED)
    public JSONObject handleError(HttpRequestMethodNotSupportedException exception) {
        // The request log is written before the warn line, with 0 as the elapsed time because no
        // handler ran.
        ControllerAop
                .recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.warn(getErrorMsg() + " 请求方式错误", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.ILLEGAL_REQUEST, ApiMsgConstant.API_REQUEST_METHOD_ERROR);
    }

    /**
     * API_REQUEST_PARAM_ERROR is formatted with an empty string, so its placeholder carries no
     * detail about which parameter failed.
     */
    @ExceptionHandler(RequestParamException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public JSONObject serviceException(RequestParamException exception) {
        ControllerAop.recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.warn(getErrorMsg() + "请求参数错误", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS,
                String.format(ApiMsgConstant.API_REQUEST_PARAM_ERROR, ""));
    }

    /**
     * A required query or form parameter was absent; it is recorded and answered exactly like
     * RequestParamException, but logged at error level.
     */
    @ExceptionHandler(value = MissingServletRequestParameterException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public JSONObject handleError(MissingServletRequestParameterException exception) {
        ControllerAop.recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.error(getErrorMsg() + "MissingServletRequestParameterException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS,
                String.format(ApiMsgConstant.API_REQUEST_PARAM_ERROR, ""));
    }

    /**
     * Bean validation of a request-body argument failed; unlike the BindException handler, no
     * field messages are copied into the response.
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public JSONObject handleError(MethodArgumentNotValidException exception) {
        ControllerAop.recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.error(getErrorMsg() + "MethodArgumentNotValidException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS,
                String.format(ApiMsgConstant.API_REQUEST_PARAM_ERROR, ""));
    }

    /**
     * A path or query value could not be converted to the declared argument type; the response
     * gives INVALID_PARAMS with an empty detail.
     */
    @ExceptionHandler(MethodArgumentTypeMismatchException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public JSONObject handleError(MethodArgumentTypeMismatchException exception) {
        ControllerAop.recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.error(getErrorMsg() + "MethodArgumentTypeMismatchException", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS,
                String.format(ApiMsgConstant.API_REQUEST_PARAM_ERROR, ""));
    }

    /**
     * The only parameter handler that tells the client what went wrong: each field error's default
     * message is appended with "!" and the result fills the placeholder of
     * API_REQUEST_PARAM_ERROR.
     */
    @ExceptionHandler(BindException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public JSONObject handle(BindException exception) {
        ControllerAop.recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.warn(getErrorMsg() + "请求参数不符合预期", exception);
        BindingResult result = exception.getBindingResult();
        StringBuilder errorInfo = new StringBuilder();
        // Only field errors are read, so object-level (global) errors add nothing. With two field
        // errors "name required" and "age too small" the detail becomes "name required!age too
        // small!"; with none it stays empty.
        if (result.hasErrors()) {
            List<FieldError> fieldErrors = result.getFieldErrors();
            fieldErrors.forEach((error) -> {
                errorInfo.append(error.getDefaultMessage()).append("!");
            });
        }
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS,
                String.format(ApiMsgConstant.API_REQUEST_PARAM_ERROR, errorInfo.toString()));
    }

    /**
     * Raised when a validation constraint is applied to a type it cannot check, which is a
     * server-side setup problem; hence 500 and UNKNOWN_ERROR, though it is still recorded as
     * REFUSE_PARAM_ERROR.
     */
    @ExceptionHandler(UnexpectedTypeException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(UnexpectedTypeException exception) {
        ControllerAop.recordRequestLog(getRequestUrlPath(), 0L, ApiHandleStatusEnum.REFUSE_PARAM_ERROR.getStatus());
        log.error(getErrorMsg() + "validation参数验证失败,请检查", exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR,
                String.format(ApiMsgConstant.API_REQUEST_PARAM_ERROR, ""));
    }

    /**
     * Violations come from method-level validation; their messages, each followed by "!", form the
     * whole response message instead of being wrapped in API_REQUEST_PARAM_ERROR. The order
     * follows Set iteration, and no request-log entry is written.
     */
    @ExceptionHandler(ConstraintViolationException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public JSONObject handle(ConstraintViolationException exception) {
        log.error(getErrorMsg() + "ConstraintViolationException", exception);
        Set<ConstraintViolation<?>> result = exception.getConstraintViolations();
        StringBuilder errorInfo = new StringBuilder();
        result.forEach((error) -> {
            errorInfo.append(error.getMessage()).append("!");
        });
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.INVALID_PARAMS, errorInfo.toString());
    }

    /**
     * The database label found here only shapes the log line; the client always receives
     * HBASE_SQL_TIME_OUT with the time-out message.
     */
    @ExceptionHandler(QueryTimeoutException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(QueryTimeoutException exception) {
        String exceptionMessage = exception.getMessage();
        String errorMsg = ApiMsgConstant.DATA_SOURCE_EXEC_SQL_ERROR;
        // Phoenix is tested first, so a message naming both sources is labelled Phoenix. A null or
        // blank message skips both tests and formats the template with an empty string.
        if (StringUtils.isNotBlank(exceptionMessage) && exceptionMessage.contains(ApiMsgConstant.PHOENIX_NAME)) {
            errorMsg = String.format(errorMsg, ApiMsgConstant.PHOENIX_NAME);
        } else if (StringUtils.isNotBlank(exceptionMessage) && exceptionMessage.contains(ApiMsgConstant.MYSQL_NAME)) {
            errorMsg = String.format(errorMsg, ApiMsgConstant.MYSQL_NAME);
        } else {
            errorMsg = String.format(errorMsg, "");
        }
        log.warn(getErrorMsg() + errorMsg, exception);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.HBASE_SQL_TIME_OUT, ApiMsgConstant.API_BUSINESS_HANDLE_TIME_OUT);
    }

    /**
     * The Phoenix subtype of the wrapped SQLException chooses a label: a missing column, a missing
     * table, or any other grammar error. Unlike most database handlers, that label reaches the
     * client through API_BUSINESS_HANDLE_SPECIFIC_ERROR.
     */
    @ExceptionHandler(BadSqlGrammarException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(BadSqlGrammarException sqlGrammarException) {
        SQLException sqlException = sqlGrammarException.getSQLException();
        String errorMsg;
        if (sqlException instanceof ColumnNotFoundException) {
            errorMsg = "数据库表结构与预期不符";
        } else if (sqlException instanceof TableNotFoundException) {
            errorMsg = "数据库表不存在";
        } else {
            errorMsg = "sql语句语法错误";
        }
        // Only the inner SQLException is logged, not the Spring wrapper, so the stack trace starts
        // at the driver error.
        log.error(getErrorMsg() + errorMsg, sqlGrammarException.getSQLException());
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR,
                String.format(ApiMsgConstant.API_BUSINESS_HANDLE_SPECIFIC_ERROR, errorMsg));
    }

    /**
     * Only the direct cause is examined, one level deep, for Phoenix's TypeMismatchException. The
     * chosen text goes to the warn log, while the client gets HBASE_SQL_TIME_OUT with the generic
     * message.
     */
    @ExceptionHandler(DataIntegrityViolationException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(DataIntegrityViolationException dataIntegrityViolationException) {
        Throwable exceptionCause = dataIntegrityViolationException.getCause();
        String errorMsg;
        if (exceptionCause instanceof TypeMismatchException) {
            errorMsg = "参数字段类型与数据库字段类型不匹配,请检查";
        } else {
            errorMsg = "sql语句违反了数据完整性,请检查";
        }
        log.warn(getErrorMsg() + errorMsg, dataIntegrityViolationException);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.HBASE_SQL_TIME_OUT, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(DataAccessResourceFailureException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(DataAccessResourceFailureException dataAccessResourceFailureException) {
        // Covers failures to reach the database at all; the body matches the integrity handler's.
        log.error(getErrorMsg() + " 访问数据库失败,请检查数据库连接", dataAccessResourceFailureException);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.HBASE_SQL_TIME_OUT, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(CleanupFailureDataAccessException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(CleanupFailureDataAccessException cleanupFailureDataAccessException) {
        // A failure while releasing database resources; the client message is a literal asking to
        // retry later or contact an administrator, not an ApiMsgConstant entry.
        log.error(getErrorMsg() + " 释放数据库资源时发生异常", cleanupFailureDataAccessException);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.HBASE_SQL_TIME_OUT, "访问数据库失败,请稍后重试或联系管理员");
    }

    @ExceptionHandler(MyBatisSystemException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(MyBatisSystemException myBatisSystemException) {
        // The MyBatis wrapper is classified by its direct cause for logging only; BuilderException
        // and ExpressionSyntaxException share one text, and any other cause falls to the generic
        // MyBatis text.
        Throwable exceptionCause = myBatisSystemException.getCause();
        String errorMsg;
        if (exceptionCause instanceof ReflectionException) {
            errorMsg = "mybatis参数字段映射异常,请检查字段名是否正确";
        } else if (exceptionCause instanceof BindingException) {
            errorMsg = "mybatis参数绑定出错,请检查参数映射是否正确";
        } else if (exceptionCause instanceof BuilderException) {
            errorMsg = "构建sql语句出现异常,请检查";
        } else if (exceptionCause instanceof ExpressionSyntaxException) {
            errorMsg = "构建sql语句出现异常,请检查";
        } else {
            errorMsg = "mybatis报错,请检查";
        }
        log.error(getErrorMsg() + errorMsg, myBatisSystemException);
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(JedisConnectionException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(JedisConnectionException connectionException) {
        // Only the exception message fills the {} placeholder, so no stack trace is logged; the
        // client is told specifically that the Redis connection failed.
        log.error(getErrorMsg() + " 获取jedis资源失败: {}", connectionException.getMessage());
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR,
                String.format(ApiMsgConstant.API_BUSINESS_HANDLE_SPECIFIC_ERROR, "连接redis失败"));
    }

    @ExceptionHandler(SocketTimeoutException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(SocketTimeoutException socketTimeoutException) {
        // Logs the message without a stack trace and returns the generic error body.
        log.error(getErrorMsg() + " socket超时: {}", socketTimeoutException.getMessage());
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR, ApiMsgConstant.API_BUSINESS_HANDLE_ERROR);
    }

    @ExceptionHandler(ConnectionClosingException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public JSONObject handleError(ConnectionClosingException connectionClosingException) {
        // The HBase connection closing is reported to the client as a specific error with a fixed
        // text, while only the message is logged.
        log.error(getErrorMsg() + " HBASE连接关闭: {}", connectionClosingException.getMessage());
        return ReturnMessageUtil.returnFailedMessage(ApiCodeEnum.UNKNOWN_ERROR,
                String.format(ApiMsgConstant.API_BUSINESS_HANDLE_SPECIFIC_ERROR, "HBASE连接被关闭"));
    }

    /**
     * Builds the log prefix, for example a servlet path "/query" gives "请求 [/query] 出现异常-", and
     * every handler's log text is appended directly after it.
     */
    private String getErrorMsg() {
        return "请求 [" + getRequestUrlPath() + "] 出现异常-";
    }

    /**
     * requireNonNull throws a NullPointerException when no request attributes are bound to the
     * current thread. Because every handler calls this before logging, that exception would escape
     * the handler. The cast assumes servlet-based request attributes.
     */
    private String getRequestUrlPath() {
        HttpServletRequest httpServletRequest = ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder
                .getRequestAttributes())).getRequest();
        // The servlet path excludes the context path and the query string, so logs and request-log
        // entries share one path form.
        return httpServletRequest.getServletPath();
    }
}
