// Stands in for the unpublished data-service library (com.zw.dataservice.dto).
package com.zw.dataservice.dto.supervise.v2013.sichuan;

import com.zw.dataservice.dto.location.TrackSegmentDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 离线位移: 离线前最后一点到恢复后第一点; handleStatus 1 为已处理
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OfflineMoveDetailBO extends TrackSegmentDTO {

    private int handleStatus;

    private String remark;

    private String dealer;

    private String handleTime;
}
