/*
 * REST endpoint under /api/adas/misinformation that binds a MisinformationAlarmQuery from the
 * request and validates it. It returns the service's misinformation alarm list wrapped as a
 * success message.
 */
package com.zw.api.controller.adas;

import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.param.adas.MisinformationAlarmQuery;
import com.zw.dataservice.service.adas.AdasAlarmMisinformationService;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * adas报警误报控制器
 */
@RestController
@RequestMapping("/api/adas/misinformation")
@Validated
public class AdasAlarmMisinformationController {

    private final AdasAlarmMisinformationService adasAlarmMisinformationService;

    /**
     * The service comes in through the constructor and is held in a final field, so every handler
     * call uses the same instance.
     */
    public AdasAlarmMisinformationController(AdasAlarmMisinformationService adasAlarmMisinformationService) {
        this.adasAlarmMisinformationService = adasAlarmMisinformationService;
    }

    /**
     * 获取部分分段误报报警数据
     *
     * @return 返回误报报警数据
     */
    @PostMapping(value = "/list")
    public String listAlarmMisinformation(@Valid MisinformationAlarmQuery queryParam) {
        // The service result goes straight to ReturnMessageUtil. Beyond the @Valid bean
        // constraints, nothing is checked before the query runs.
        return ReturnMessageUtil.returnSuccessMessage(adasAlarmMisinformationService.listAdasAlarmMisinformation(queryParam));
    }
}
