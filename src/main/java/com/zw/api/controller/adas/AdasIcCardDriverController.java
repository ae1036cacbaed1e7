/*
 * Serves driver driving data keyed by IC card number over a time range: a list for several cards
 * and statistics for one card. Both handlers pass their arguments to AdasIcCardDriverService and
 * wrap the result as a success message.
 */
package com.zw.api.controller.adas;

import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.service.adas.AdasIcCardDriverService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adas/icCardDriver")
public class AdasIcCardDriverController {

    private final Logger logger = LoggerFactory.getLogger(AdasIcCardDriverController.class);

    @Autowired
    AdasIcCardDriverService adasIcCardDriverService;



    /**
     * 描     述： 获取多个司机驾驶数据
     *
     * @param cardNumberSetStr
     * @param startTimeVal
     * @param endTimeVal
     * @return : java.lang.String
     */
    @PostMapping(value = "/getDriverInfoList")
    public String getDriverInfoList(String cardNumberSetStr, long startTimeVal, long endTimeVal) {

        // cardNumberSetStr must be a JSON array of strings. Malformed text makes fastjson throw
        // before the service runs.
        List<String> cardNumberSet = JSONObject.parseArray(cardNumberSetStr, String.class);
        return ReturnMessageUtil.returnSuccessMessage(adasIcCardDriverService.getDriverInfoList(cardNumberSet, startTimeVal, endTimeVal));
    }


    /**
     * 描     述： 获取司机驾驶统计数据
     *
     * @param cardNumber
     * @param startTimeVal
     * @param endTimeVal
     * @return : java.lang.String
     */
    @PostMapping(value = "/getDriverStaticsDataList")
    public String getDriverStaticsDataList(String cardNumber, long startTimeVal, long endTimeVal) {
        // cardNumber goes to the service as plain text, unlike the JSON array the list endpoint
        // expects.
        return ReturnMessageUtil.returnSuccessMessage(adasIcCardDriverService.getDriverStaticsDataList(cardNumber, startTimeVal, endTimeVal));
    }

}
