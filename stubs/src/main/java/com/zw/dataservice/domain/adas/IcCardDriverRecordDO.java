// Stands in for the unpublished data-service library (com.zw.dataservice.domain).
package com.zw.dataservice.domain.adas;

import lombok.Data;

/**
 * IC_CARD_DRIVER_RECORD 的一行: 司机在一辆车上的一次插卡到拔卡, 时间为秒
 */
@Data
public class IcCardDriverRecordDO {

    private String cardNumber;

    private String driverName;

    private byte[] vehicleId;

    private Long signInTime;

    private Long signOutTime;
}
