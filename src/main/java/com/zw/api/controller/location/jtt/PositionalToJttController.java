/*
 * Serves two report endpoints under /api/positional/jtt: an online-rate report for the given
 * monitor ids and a track-validity report for a single monitor. Each handler relies on method
 * validation, enabled by @Validated, to check the id and time strings. It then forwards them
 * unchanged to its service and wraps the result with ReturnMessageUtil.returnSuccessMessage. The
 * time checks differ: the online-rate endpoint passes the yyyyMMdd pattern to DateTimeCheck, while
 * the track-validity endpoint leaves DateTimeCheck at its default.
 */
package com.zw.api.controller.location.jtt;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.supervise.v2013.jtt.MonitorOnlineInfoDTO;
import com.zw.dataservice.dto.supervise.v2013.jtt.TrackValidReportInfoDTO;
import com.zw.dataservice.service.supervise.v2013.jtt.OnlineRateReportService;
import com.zw.dataservice.service.supervise.v2013.jtt.TrackValidReportService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分方法定位信息提供类
 */
@RestController
@RequestMapping(value = "/api/positional/jtt")
@Validated
public class PositionalToJttController {

  /**
   * Both fields are assigned only in the constructor and never reassigned in this class.
   */
  private OnlineRateReportService onlineRateReportService;
  private TrackValidReportService trackValidReportService;

  public PositionalToJttController(OnlineRateReportService onlineRateReportService,
      TrackValidReportService trackValidReportService) {
    this.onlineRateReportService = onlineRateReportService;
    this.trackValidReportService = trackValidReportService;
  }

  /**
   * 在线率报告
   *
   * @param monitorIds
   * @param startTime
   * @param endTime
   * @return
   * @throws Exception
   */
  @PostMapping(value = "/online_rate/report")
  public String getMonitorOnlineRateInfo(
      @NotBlank(message = "监控对象id不能为空") final String monitorIds,
      @DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class, dateTimeMethod = "yyyyMMdd") final String startTime,
      @DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class, dateTimeMethod = "yyyyMMdd") final String endTime)
      throws Exception {
    // monitorIds goes to the service as one string and is not split here. Start and end are each
    // checked for format alone, so this controller does not reject an end time that precedes the
    // start time.
    List<MonitorOnlineInfoDTO> result = onlineRateReportService
        .getOnlineRateInfo(monitorIds, startTime, endTime);
    return ReturnMessageUtil.returnSuccessMessage(result);
  }


  /**
   * 轨迹有效性报告
   *
   * @param monitorId 监控id
   * @param startTime 开始时间
   * @param endTime   结束时间
   * @return 轨迹有效性报告
   * @throws Exception
   */
  @GetMapping(value = "/track_validity/report")
  public String getTrackValidList(
      @NotBlank(message = "监控对象id不能为空") final String monitorId,
      @DateTimeCheck(message = "开始时间格式错误", dateTime = DateCheckValidator.class) final String startTime,
      @DateTimeCheck(message = "结束时间格式错误", dateTime = DateCheckValidator.class) final String endTime)
      throws Exception {

    // Unlike the online-rate report, this returns one report object for the single monitor rather
    // than a list.
    TrackValidReportInfoDTO result = trackValidReportService
        .trackValidityReportService(monitorId, startTime, endTime);
    return ReturnMessageUtil.returnSuccessMessage(result);
  }
}
