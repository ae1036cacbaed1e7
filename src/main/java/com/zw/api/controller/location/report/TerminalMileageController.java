/*
 * Exposes vehicle terminal mileage endpoints under /api/location/report, a base path it shares
 * with the stop-statistics controller on different sub-paths. It offers a summary list for the
 * given monitors and a detail list for one monitor. Each handler receives three strings through
 * @ApiParam, passes them unchanged to TerminalMileageService, and wraps the returned list with
 * ReturnMessageUtil.returnSuccessMessage. Both handlers are POST mappings with no request-body
 * object, and each carries @ApiVersion pointing at this class with a getData or getDetail prefix.
 */
package com.zw.api.controller.location.report;

import com.zw.api.common.ApiParam;
import com.zw.api.common.ApiVersion;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.location.report.TerminalMileageDTO;
import com.zw.dataservice.dto.location.report.TerminalMileageDetailDTO;
import com.zw.dataservice.service.location.report.TerminalMileageService;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 车辆终端里程报表 应用类控制器
 */
@RestController
@RequestMapping(value = "/api/location/report")
public class TerminalMileageController {

    /**
     * Final and assigned once, in the constructor.
     */
    private final TerminalMileageService terminalMileageService;

    public TerminalMileageController (TerminalMileageService terminalMileageService){
        this.terminalMileageService = terminalMileageService;
    }

    /**
     * 车辆终端里程汇总
     * @param monitorIds
     * @param startTime
     * @param endTime
     * @return
     * @throws Exception
     */
    @ApiVersion(targetClass = TerminalMileageController.class, methodPreName = "getData")
    @PostMapping(value = "/device_mile")
    public String getData(@ApiParam("monitorIds") String monitorIds,
                            @ApiParam("startTime") String startTime,
                            @ApiParam("endTime") String endTime)
                            throws Exception{
            // The times are forwarded as strings with no parsing or range check here, so any
            // rejection of a bad range can only come from the service.
            List<TerminalMileageDTO> result = terminalMileageService.getMileageReport(monitorIds, startTime, endTime);
            return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * 车辆终端里程明细
     * @param monitorId
     * @param startTime
     * @param endTime
     * @return
     * @throws Exception
     */
    @ApiVersion(targetClass = TerminalMileageController.class, methodPreName = "getDetail")
    @PostMapping(value = "/detail_mile")
    public String getDetail (@ApiParam("monitorId") String monitorId,
                             @ApiParam("startTime") String startTime,
                             @ApiParam("endTime") String endTime)
                             throws Exception{
            // This follows the same flow as getData, but takes a single monitorId and returns
            // detail rows as the result.
            List<TerminalMileageDetailDTO> result = terminalMileageService.getMileDetailReport(monitorId, startTime, endTime);
            return ReturnMessageUtil.returnSuccessMessage(result);
    }
}
