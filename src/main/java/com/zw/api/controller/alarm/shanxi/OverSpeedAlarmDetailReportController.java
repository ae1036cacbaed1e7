/*
 * Serves the over-speed alarm detail report. It validates the monitored-object IDs, the time range
 * and an optional speed type, then passes them to the detail service. The returned list is wrapped
 * by ReturnMessageUtil, and any exception from the service or the wrapper is rethrown as a
 * ControllerException.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.common.ApiParam;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedalarmdetailreport.SxOverSpeedAlarmInfoDTO;
import com.zw.dataservice.service.supervise.v2013.shanxi.OverSpeedAlarmDetailReportService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述：超速报警信息明细
 */
@RestController
@RequestMapping("/api/alarm/sx/over_speed_alarm")
@Validated
public class OverSpeedAlarmDetailReportController {

    private final Logger logger = LoggerFactory.getLogger(OverSpeedAlarmDetailReportController.class);

    private OverSpeedAlarmDetailReportService overSpeedAlarmDetailReportService;

    public OverSpeedAlarmDetailReportController(OverSpeedAlarmDetailReportService overSpeedAlarmDetailReportService) {
        this.overSpeedAlarmDetailReportService = overSpeedAlarmDetailReportService;
    }

    /**
     * 功能描述:超速报警信息明细查询
     *
     * @param startTime  startTime
     * @param endTime    endTime
     * @param monitorIds monitorIds
     * @param speedType  speedType
     * @return 超速报警信息明细
     */
    @PostMapping("/report")
    public String getOverSpeedAlarmInfo(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                        @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                        @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime,
                                        @Max(value = 1000) @ApiParam(value = "speedType") Integer speedType) throws Exception {
        // speedType carries no @RequestParam, so it is optional and arrives as null when absent.
        // @Max ignores null, so the bound only rejects values above 1000: 1000 passes, 1001 fails
        // validation before this body runs. The null or in-range value goes to the service
        // unchanged.
        try {
            List<SxOverSpeedAlarmInfoDTO> overSpeedAlarmDetailList = overSpeedAlarmDetailReportService.getOverSpeedAlarmDetailList(monitorIds, startTime, endTime, speedType);
            return ReturnMessageUtil.returnSuccessMessage(overSpeedAlarmDetailList);
        } catch (Exception e) {
            // This conversion happens inside the method, so the declared throws Exception is never
            // reached by service failures. Only the wrapping ControllerException, with the
            // original exception as its cause, leaves the method.
            throw new ControllerException("山西超速报警信息明细查询异常", e);
        }
    }
}
