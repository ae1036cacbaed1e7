// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.alarm;

/**
 * 平台超速报警分页查询参数
 */
public class PlatformOverSpeedAlarmQueryParam extends BasicAlarmSearchParam {

    public void checkParam() {
        checkPage();
    }
}
