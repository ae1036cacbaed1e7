/*
 * Offers two stop-statistics endpoints under /api/location/report: a summary over the given
 * monitors and a detail listing for one monitor, each for a start and end time. Both handlers
 * carry @ApiVersion naming this class and a method prefix, and they read their inputs through
 * @ApiParam. They forward the three strings unchanged to AppStopStatisticService and wrap the
 * result with ReturnMessageUtil.returnSuccessMessage. No javax.validation constraints appear on
 * these parameters, and the class has no @Validated.
 */
package com.zw.api.controller.location.report;

import com.zw.api.common.ApiParam;
import com.zw.api.common.ApiVersion;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.location.report.stop.AppStopDetailStatisticInfoDTO;
import com.zw.dataservice.dto.location.report.stop.AppStopStatisticInfoDTO;
import com.zw.dataservice.service.location.report.AppStopStatisticService;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *停车统计报表 detail报表明细统计
 */
@RestController
@RequestMapping(value = "/api/location/report")
public class StopStatisticController {

    /**
     * Set only by the constructor and not reassigned afterwards.
     */
    private AppStopStatisticService appStopStatisticService;

    public StopStatisticController(AppStopStatisticService appStopStatisticService) {
        this.appStopStatisticService = appStopStatisticService;
    }

    /**
     * 临时停车统计报表
     * @param monitorIds
     * @param startTime
     * @param endTime
     * @return
     * @throws Exception
     */
    @ApiVersion(targetClass = StopStatisticController.class, methodPreName = "getData")
    @GetMapping(value = "/stop_statistics")
    public String getData(@ApiParam("monitorIds") String monitorIds,
                          @ApiParam("startTime") String startTime,
                          @ApiParam("endTime") String endTime)
                          throws Exception{
        // monitorIds, startTime and endTime reach the service exactly as bound, and this class
        // applies no format, blank or ordering check to them.
        AppStopStatisticInfoDTO parkingStatisticsInfo = appStopStatisticService.getParkingStatisticsInfo(monitorIds, startTime, endTime);

        return ReturnMessageUtil.returnSuccessMessage(parkingStatisticsInfo);
    }

    /**
     * 临时停车点明细
     * @param monitorId
     * @param startTime
     * @param endTime
     * @return
     * @throws Exception
     */

    @ApiVersion(targetClass = StopStatisticController.class, methodPreName = "getDetail")
    @GetMapping(value = "/stop_detail")
    public String getDetail (@ApiParam("monitorId") String monitorId,
                             @ApiParam("startTime") String startTime,
                             @ApiParam("endTime") String endTime) throws Exception {
        // This mirrors getData, but takes a single monitorId and returns the detail DTO instead of
        // the summary.
        AppStopDetailStatisticInfoDTO result = appStopStatisticService.getParkingDetailInfo(monitorId, startTime, endTime);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }



}
