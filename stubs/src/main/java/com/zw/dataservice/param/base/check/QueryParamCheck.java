// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.base.check;

/**
 * 由 ControllerAop 在执行前调用的参数校验, 不合法时抛 RequestParamException
 */
public interface QueryParamCheck {

    void checkQueryParam();
}
