/*
 * Serves the over-speed violation statistics report. @Validated on the class enables checks on the
 * required request parameters, and the service is called with the IDs and the two time strings
 * unchanged. The list it returns is wrapped by ReturnMessageUtil. Any exception from the service
 * or the wrapper is turned into a ControllerException with a fixed message.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.dataservice.domain.supervise.v2013.shanxi.overspeedviolationstatisticreport.OverSpeedViolationInfo;
import com.zw.dataservice.service.supervise.v2013.shanxi.OverSpeedViolationStatisticReportService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述：超速违章统计报表
 */
@RestController
@RequestMapping("/api/alarm/sx/over_speed_violation")
@Validated
public class OverSpeedViolationStatisticReportController {

    private final Logger logger = LoggerFactory.getLogger(OverSpeedViolationStatisticReportController.class);

    private OverSpeedViolationStatisticReportService violationStatisticReportService;

    /**
     * The single constructor receives the statistics service from Spring; the field is assigned
     * here and nowhere else in the class.
     */
    public OverSpeedViolationStatisticReportController(OverSpeedViolationStatisticReportService violationStatisticReportService) {
        this.violationStatisticReportService = violationStatisticReportService;
    }

    /**
     * 功能描述:超速报警信息违章明细查询
     *
     * @param monitorIds monitorIds
     * @param startTime  startTime
     * @param endTime    endTime
     * @return 超速违章统计信息
     */
    @PostMapping("/report")
    public String getOverSpeedViolationInfo(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                            @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                            @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime) throws Exception {
        // Validation has already run by the time this body runs, so a blank monitorIds or a badly
        // formatted time never reaches the service call.
        try {
            List<OverSpeedViolationInfo> overSpeedViolationStatisticInfo = this.violationStatisticReportService.getOverSpeedViolationStatisticInfo(monitorIds, startTime, endTime);
            return ReturnMessageUtil.returnSuccessMessage(overSpeedViolationStatisticInfo);
        } catch (Exception e) {
            // The original exception is attached as the cause, so its stack trace survives the
            // rethrow.
            throw new ControllerException("山西超速报警信息违章查询异常", e);
        }
    }
}
