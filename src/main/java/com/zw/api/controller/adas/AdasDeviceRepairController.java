/*
 * Exposes device repair-request endpoints under /api/adas/device/repair: paged and by-key listing
 * of repair records, plus single and batch confirmation and completion. Each handler follows the
 * same order. The bound parameter object first passes @Valid bean validation, then the handler
 * calls the object's own check method, then passes it to AdasDeviceRepairService. The handler
 * wraps either the returned data or a bare success in ReturnMessageUtil. Handlers declare throws
 * Exception, so failures from the checks or the service propagate out of the handler.
 */
package com.zw.api.controller.adas;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.adas.BatchDeviceRequestRepairPrimaryParam;
import com.zw.dataservice.param.adas.BatchEquipmentRepairConfirmParam;
import com.zw.dataservice.param.adas.BatchEquipmentRepairFinishParam;
import com.zw.dataservice.param.adas.EquipmentRepairConfirmParam;
import com.zw.dataservice.param.adas.EquipmentRepairFinishParam;
import com.zw.dataservice.param.adas.PageOrgDeviceRepairQueryParam;
import com.zw.dataservice.service.adas.AdasDeviceRepairService;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description:设备报修控制器
 *
 */

@RequestMapping(value = "/api/adas/device/repair")
@RestController
public class AdasDeviceRepairController {

    private final AdasDeviceRepairService adasDeviceRepairService;

    /**
     * The service is injected through the constructor and never reassigned.
     */
    public AdasDeviceRepairController(AdasDeviceRepairService adasDeviceRepairService) {
        this.adasDeviceRepairService = adasDeviceRepairService;
    }

    /**
     * 条件查询企业设备报修记录
     *
     * @return {@link String} 企业报修记录分页列表
     */
    @PostMapping(value = "/page")
    public String pageOrgDeviceMalfunctionRecord(@Valid PageOrgDeviceRepairQueryParam queryParam) throws Exception {
        // This handler calls checkChildParam, not the checkParam used by the other handlers. Any
        // exception it throws ends the request before the service is queried.
        queryParam.checkChildParam();

        return ReturnMessageUtil.returnSuccessMessage(adasDeviceRepairService.listDeviceRepairRecord(queryParam));
    }


    /**
     * 根据设备报修主键罗列设备报修记录
     *
     * @return {@link String} 设备报修基本信息
     */
    @PostMapping(value = "/list/pk")
    public String listDeviceMalfunctionRecordByPk(@Valid BatchDeviceRequestRepairPrimaryParam primaryParam) throws Exception {
        // The batch of primary keys is checked before lookup. If the check throws, the service
        // call is skipped.
        primaryParam.checkParam();

        return ReturnMessageUtil.returnSuccessMessage(adasDeviceRepairService.listDeviceRepairRecordByPk(primaryParam));
    }

    /**
     * 企业确认设备报修
     *
     * @param param {@link  EquipmentRepairConfirmParam} 企业设备报修确认参数
     * @return {@link String} 返回成功
     */
    @PutMapping(value = "/confirm")
    public String confirmEquipmentRepair(@Valid EquipmentRepairConfirmParam param) throws Exception {
        param.checkParam();
        // The confirm update runs only after checkParam returns normally. The response carries no
        // data, only success.
        adasDeviceRepairService.updateDeviceRequestRepairConfirmStatus(param);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * 企业批量确认设备报修
     *
     * @param batchParam {@link BatchEquipmentRepairConfirmParam} 批量设备报修确认参数
     * @return {@link String} 返回成功
     */
    @PutMapping(value = "/confirm/batch")
    public String batchConfirmEquipmentRepair(@Valid BatchEquipmentRepairConfirmParam batchParam) throws Exception {
        batchParam.checkParam();
        // The batch confirmation is applied in a single service call, and only after the whole
        // batch parameter passes checkParam.
        adasDeviceRepairService.batchUpdateDeviceRequestRepairConfirmStatus(batchParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }

    /**
     * 完成设备报修
     *
     * @param param {@link EquipmentRepairFinishParam} 设备完成报修参数
     * @return {@link String} 返回成功
     */
    @PutMapping(value = "/finish")
    public String finishEquipmentRepair(@Valid EquipmentRepairFinishParam param) throws Exception {
        param.checkParam();
        // The finish date is updated only after checkParam returns. The response is a bare
        // success.
        adasDeviceRepairService.updateEquipmentRepairFinishDate(param);
        return ReturnMessageUtil.returnSuccessMessage();
    }


    /**
     * 批量完成设备报修
     *
     * @param batchParam {@link BatchEquipmentRepairFinishParam}
     * @return {@link String} 返回成功
     */
    @PutMapping(value = "/finish/batch")
    public String batchFinishEquipmentRepair(@Valid BatchEquipmentRepairFinishParam batchParam) throws Exception {
        batchParam.checkParam();
        // The batch completion follows the same check-then-update order as the single finish
        // endpoint.
        adasDeviceRepairService.batchUpdateEquipmentRepairFinishDate(batchParam);
        return ReturnMessageUtil.returnSuccessMessage();
    }
}
