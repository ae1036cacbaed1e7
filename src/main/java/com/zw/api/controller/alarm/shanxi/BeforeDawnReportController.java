/*
 * Serves the before-dawn work report. It validates three required request parameters, passes them
 * to the report service and returns the list wrapped by ReturnMessageUtil.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.domain.supervise.v2013.shanxi.beforedawnreport.BeforeDawnTravelInfoDTO;
import com.zw.dataservice.service.supervise.v2013.shanxi.BeforeDawnReportService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述：拂晓作业报表
 */
@RestController
@RequestMapping("/api/alarm/sx/before_dawn")
@Validated
public class BeforeDawnReportController {

    private BeforeDawnReportService beforeDawnReportService;

    public BeforeDawnReportController(BeforeDawnReportService beforeDawnReportService) {
        this.beforeDawnReportService = beforeDawnReportService;
    }

    /**
     * 功能描述:获取拂晓作业报表相关的行驶信息
     *
     * @param monitorIds monitorIds
     * @param startTime  startTime
     * @param endTime    endTime
     * @return {@link String}
     */
    @PostMapping(value = "/report")
    public String listBeforeDawnTravelInfos(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                   @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                   @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime) throws Exception {
        // There is no try/catch here, so unlike most of the sibling report controllers, a service
        // exception leaves through the throws clause as it is, not as a ControllerException. The
        // @RequestParam names are required by default, so a missing one fails binding before
        // @NotBlank or @DateTimeCheck are applied.
        List<BeforeDawnTravelInfoDTO> result = this.beforeDawnReportService.listBeforeDawnTravelInfos(monitorIds, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

}
