/*
 * Serves the abnormal-trajectory report for a list of monitored objects over a time range.
 * @Validated on the class enables checks on the three request parameters, which are then passed to
 * the report service. Any exception raised in the body is rethrown as a ControllerException that
 * carries a fixed message.
 */
package com.zw.api.controller.alarm.shanxi;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.common.exception.controller.ControllerException;
import com.zw.dataservice.domain.supervise.v2013.shanxi.abnormaltrajectoryreport.AbnormalTrajectoryInfo;
import com.zw.dataservice.service.supervise.v2013.shanxi.AbnormalTrajectoryReportService;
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
 * 描述：轨迹异常报表
 */
@RestController
@RequestMapping("/api/alarm/sx/track_abnormal")
@Validated
public class AbnormalTrajectoryReportController {

    private AbnormalTrajectoryReportService abnormalTrajectoryReportService;

    public AbnormalTrajectoryReportController(AbnormalTrajectoryReportService abnormalTrajectoryReportService) {
        this.abnormalTrajectoryReportService = abnormalTrajectoryReportService;
    }

    /**
     * 功能:轨迹异常报表查询
     *
     * @param monitorIds monitorIds
     * @param startTime  startTime
     * @param endTime    endTime
     * @return 轨迹异常报表记录
     */
    @PostMapping("/report")
    public String getAbnormalTrajectoryInfo(@NotBlank(message = "请求监控对象ID不能为空") @RequestParam("monitorIds") String monitorIds,
                                            @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("startTime") String startTime,
                                            @DateTimeCheck(message = "时间格式错误", dateTime = DateCheckValidator.class) @RequestParam("endTime") String endTime) {
        // Validation failures happen before this body runs, so they are not wrapped here; only
        // exceptions from the service call or from message building are caught below.
        try {
            List<AbnormalTrajectoryInfo> abnormalTrajectoryInfos = this.abnormalTrajectoryReportService.listAbnormalTrajectory(monitorIds, startTime, endTime);
            return ReturnMessageUtil.returnSuccessMessage(abnormalTrajectoryInfos);
        } catch (Exception e) {
            // The original exception is kept as the cause. Callers see the fixed message, and the
            // underlying failure stays reachable through getCause.
            throw new ControllerException("获取轨迹异常数据查询异常", e);
        }
    }
}
