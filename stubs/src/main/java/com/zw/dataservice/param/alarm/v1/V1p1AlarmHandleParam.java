// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.v1;

import com.zw.dataservice.param.alarm.AlarmHandleParam;

/**
 * v1.1 处理一条报警
 */
public class V1p1AlarmHandleParam extends AlarmHandleParam {

    public void checkParam() {
        checkKey();
    }
}
