/*
 * Exposes version 1.1 positional endpoints under /api/positional: monthly mileage for one monitor,
 * single-monitor history positions with or without sensor data, status counts, and a continuity
 * report. Each handler passes its input to one of three injected services and returns the String
 * that ReturnMessageUtil.returnSuccessMessage builds from the service result. Because the class
 * carries @Validated, Spring checks the constraint annotations on plain String parameters before a
 * handler body runs. Parameter objects marked @Valid are bound from request parameters and
 * validated during binding.
 */
package com.zw.api.controller.location.basic.v1;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.location.v1.V1P1MileageStatisticInfoDTO;
import com.zw.dataservice.param.location.HistoryPositionalQueryParam;
import com.zw.dataservice.param.location.PositionalNumStatisticParam;
import com.zw.dataservice.param.location.v1.V1p1ContinuityQueryParam;
import com.zw.dataservice.service.location.history.PositionalService;
import com.zw.dataservice.service.location.report.ContinuityReportService;
import com.zw.dataservice.service.location.report.MileageInfoService;
import com.zw.dataservice.validator.DateCheckValidator;
import com.zw.dataservice.validator.DateTimeCheck;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * gps定位信息
 */
@RestController
@RequestMapping(value = "/api/positional")
@Validated
public class V1P1PositionalController {
  private final MileageInfoService mileageInfoService;
  private final PositionalService positionalService;
  private final ContinuityReportService continuityReportService;

  /**
   * Spring supplies all three services through this single constructor, and because the fields are
   * final they cannot be replaced after construction.
   */
  public V1P1PositionalController(MileageInfoService mileageInfoService, PositionalService positionalService,
      ContinuityReportService continuityReportService) {
    this.mileageInfoService = mileageInfoService;
    this.positionalService = positionalService;
    this.continuityReportService = continuityReportService;
  }

  /**
   * 离线轨迹里程统计接口 v1p1
   * @param monitorId
   * @param month
   * @return
   * @throws Exception
   */
  @GetMapping ("/mileage_stats/list/v1.1")
  public String getOffLineMileageStatisticData(
          @NotBlank(message = "监控对象id不能为空") final String monitorId,
          @DateTimeCheck(message = "月份格式错误", dateTime = DateCheckValidator.class, dateTimeMethod = "yyyyMM") final String month)
      throws Exception {
    // Method validation has already rejected a blank monitorId or a month not matching the yyyyMM
    // pattern, so the service only sees a non-blank id and a six-character year-then-month string.
    List<V1P1MileageStatisticInfoDTO> mileageStatisticList = mileageInfoService.listMonitorMonthEveryDayMile(monitorId, month);
    return ReturnMessageUtil.returnSuccessMessage(mileageStatisticList);
  }


  /**
   * 单监控对象历史定位 v1p1
   *
   * @param queryParam
   * @return
   * @throws Exception
   */
  @PostMapping ("/v1.1/history/list")
  public String v1p1ListHistoryPositional(
      @Valid
          HistoryPositionalQueryParam queryParam)
      throws Exception {
    // queryParam has no binding annotation, so Spring fills it from request parameters rather than
    // a JSON body. @Valid makes a failed constraint abort the request before the service is
    // called.
    return ReturnMessageUtil.returnSuccessMessage(positionalService.v1p1ListHistoryPositional(queryParam));
  }

  /**
   * 单监控对象历史定位 v1p1 带传感器
   *
   * @param queryParam
   * @return
   */
  @PostMapping ("/v1.1/history/list/sensor/basic")
  public String v1p1ListHistoryBasicAndSensorPositional(
      @Valid
          HistoryPositionalQueryParam queryParam){
    // This uses the same parameter type and binding as the plain history endpoint, and only the
    // service method differs. Since this handler declares no checked exception, the service method
    // it calls cannot throw one either.
    return ReturnMessageUtil.returnSuccessMessage(positionalService.v1p1ListHistoryBasicAndSensorPositional(queryParam));
  }

  /**
   * 状态统计信息接口 v1p1
   * @param param
   * @return
   * @throws Exception
   */
  @GetMapping("/status/monitor/list/v1.1")
  public String getNumberStatisticInfo(@Valid PositionalNumStatisticParam param) throws Exception {
    // The mapping is GET, so the @Valid parameter object is bound from query-string parameters,
    // and the service result is returned without further processing.
    return ReturnMessageUtil.returnSuccessMessage(positionalService.v1p1GetMonitorPositionalNumStatisticByUserName(param));
  }


  /*
   * 连续定位时间报告接口 v1p1
   * @param queryParam
   * @return
   * @throws Exception
   */
  @PostMapping("/continuity/report/v1.1")
  public String getContinuityReportData(@Valid V1p1ContinuityQueryParam queryParam) throws Exception {
      // A POST without a body annotation, so V1p1ContinuityQueryParam is bound from form or query
      // parameters and validated before the service runs.
      return ReturnMessageUtil.returnSuccessMessage(continuityReportService.v1p1ListContinuityData(queryParam));
  }
}
