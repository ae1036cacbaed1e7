// Stands in for the unpublished data-service library (com.zw.dataservice.dao).
package com.zw.dataservice.dao.phoenix.adas;

import com.zw.dataservice.dto.adas.VehicleDeviceRunStatusDTO;
import com.zw.dataservice.dto.adas.VehicleDeviceStatusDTO;
import com.zw.dataservice.param.adas.PageOrgQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface AdasVehicleDeviceStatusDao {

    /**
     * 按车辆汇总外设状态: 工作状态为设备异常、断开连接(4、5)或有报警位的外设算异常; 按企业或单车查询
     */
    @Select({"<script>",
        "SELECT VEHICLE_ID AS monitorIdHbase, MAX(MONITOR_NAME) AS monitorName, MAX(PLATE_COLOR) AS plateColor,",
        "COUNT(1) AS deviceNum, SUM(CASE WHEN WORK_STATUS &gt;= 4 OR ALARM_STATUS != 0 THEN 1 ELSE 0 END) AS abnormalNum,",
        "MAX(UPDATE_TIME) AS updateSecond FROM ADAS_DEVICE_STATUS WHERE",
        "<choose><when test='vehicleId != null'>VEHICLE_ID = #{vehicleId}</when><otherwise>ORG_ID = #{param.orgId}</otherwise></choose>",
        "GROUP BY VEHICLE_ID ORDER BY MAX(MONITOR_NAME), VEHICLE_ID", "</script>"})
    List<VehicleDeviceRunStatusDTO> listVehicleStatus(@Param("param") PageOrgQueryParam param,
        @Param("vehicleId") byte[] vehicleId);

    @Select("SELECT DEVICE_TYPE, WORK_STATUS, ALARM_STATUS, UPDATE_TIME AS updateSecond FROM ADAS_DEVICE_STATUS"
        + " WHERE VEHICLE_ID = #{vehicleId} ORDER BY DEVICE_TYPE")
    List<VehicleDeviceStatusDTO> listDeviceStatus(@Param("vehicleId") byte[] vehicleId);
}
