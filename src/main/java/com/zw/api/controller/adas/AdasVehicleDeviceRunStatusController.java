/*
 * Reports vehicle and device run status: a paged list of vehicles for an organization, and details
 * for a single vehicle. Both handlers validate the bound query with @Valid, call its checkParam,
 * then query AdasVehicleDeviceRunStatusService and wrap the result.
 */
package com.zw.api.controller.adas;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.adas.PageOrgQueryParam;
import com.zw.dataservice.param.adas.VehicleDeviceRunStatusQueryParam;
import com.zw.dataservice.service.adas.AdasVehicleDeviceRunStatusService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/api/adas/device/vehicle/status")
@RestController
public class AdasVehicleDeviceRunStatusController {

    private final AdasVehicleDeviceRunStatusService runStatusService;

    /**
     * The service is injected through the constructor and kept in a final field.
     */
    public AdasVehicleDeviceRunStatusController(AdasVehicleDeviceRunStatusService runStatusService) {
        this.runStatusService = runStatusService;
    }


    /**
     * 根据指定机构查询机构下所有车辆的状态信息
     *
     * @return {@link String} 返回车辆分页列表信息
     */
    @PostMapping(value = "/page")
    public String pageVehicleAndDeviceStatusInfo(@Valid PageOrgQueryParam queryParam) throws Exception {
        // checkParam runs before the service call, so an exception from it ends the request
        // without a query.
        queryParam.checkParam();
        return ReturnMessageUtil.returnSuccessMessage(runStatusService.listOrgVehicleAndDeviceStatusInfo(queryParam));
    }

    /**
     * 获取单个车辆详细的信息和设备状态信息
     *
     * @return {@link String} 返回车辆详细信息
     */
    @PostMapping(value = "/info")
    public String getVehicleAndDeviceStatusInfoByParam(@Valid VehicleDeviceRunStatusQueryParam queryParam) throws Exception {
        // The single-vehicle query follows the same order: the object's own check first, then the
        // lookup.
        queryParam.checkParam();

        return ReturnMessageUtil.returnSuccessMessage(runStatusService.getVehicleDeviceRunStatusInfoByParam(queryParam));
    }


}
