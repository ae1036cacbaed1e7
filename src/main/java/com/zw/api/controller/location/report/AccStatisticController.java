/*
 * Provides paged ACC report endpoints under /api/accStatistic/report: a summary page over monitors
 * and dates, and a detail page for one monitor over a time span. Both handlers pass their bound
 * query object straight to AccStatisticService and wrap the returned PageResultBean with
 * ReturnMessageUtil.returnSuccessMessage.
 */
package com.zw.api.controller.location.report;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.dto.location.report.AccStatisticDTO;
import com.zw.dataservice.dto.location.report.AccStatisticDetailDTO;
import com.zw.dataservice.param.page.PageResultBean;
import com.zw.dataservice.param.query.monitor.PageMonitorDateQueryParam;
import com.zw.dataservice.param.query.monitor.PageSingleMonitorTimeQueryParam;
import com.zw.dataservice.service.location.report.AccStatisticService;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *ACC统计报表 detail报表明细统计
 */
@RestController
@RequestMapping(value = "/api/accStatistic/report")
public class AccStatisticController {

    private AccStatisticService accStatisticService;

    public AccStatisticController(AccStatisticService accStatisticService) {
        this.accStatisticService = accStatisticService;
    }

    /**
     * ACC 统计报表
     * @param queryParam
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/list")
    public String getAccStatisticReport(PageMonitorDateQueryParam queryParam) throws Exception{
        // The query object is bound from request parameters and carries no @Valid, so no
        // constraint checks run before the service receives it, and paging values reach the
        // service as sent.
        PageResultBean<AccStatisticDTO> result = accStatisticService.pageAccInfo(queryParam);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

    /**
     * ACC明细
     * @param queryParam
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/detail")
    public String getAccDetail(PageSingleMonitorTimeQueryParam queryParam) throws Exception {
        // This follows the same pass-through as the summary, but uses the single-monitor time
        // query and returns the detail result type.
        PageResultBean<AccStatisticDetailDTO> result = accStatisticService.pageAccDetailInfo(queryParam);
        return ReturnMessageUtil.returnSuccessMessage(result);
    }

}
