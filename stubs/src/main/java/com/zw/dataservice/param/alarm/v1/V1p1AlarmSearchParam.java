// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm.v1;

import com.zw.dataservice.domain.alarm.AlarmQuery;
import com.zw.dataservice.param.alarm.AlarmSearchParam;

/**
 * v1.1/v1.2 报警分页查询参数
 */
public class V1p1AlarmSearchParam extends AlarmSearchParam {

    /**
     * 须分页, 报警类型须为逗号分隔的数字
     */
    public void checkParam() {
        checkPage();
        AlarmQuery.toTypes(getAlarmTypes());
    }
}
