/*
 * Counts online vehicles among a set of vehicle ids within a time window. Every input arrives as a
 * JSON-encoded string.
 */
package com.zw.api.controller.adas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.api.util.ReturnMessageUtil;
import com.zw.dataservice.service.adas.AdasOrgShowService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/adas/lbOrg/show")
public class AdasOrgShowController {

    @Autowired
    private AdasOrgShowService  adasOrgShowService;


    @PostMapping(value = "/get/vehicle/onlineNum")
    public String  getVehOnlineNumByUser(String timeStartStr,String timeEndStr,String vidsStr){
         // Each argument is JSON text. The two times are numbers parsed into Long. vids is an
         // array whose elements fastjson reads as byte arrays, for example base64 strings. All
         // three values are handed to the service unchanged.
         Long timeStart= JSON.parseObject(timeStartStr,Long.class);
         Long timeEnd= JSON.parseObject(timeEndStr,Long.class);
         List<byte[]> vids= JSONObject.parseArray(vidsStr,byte[].class);
         Integer vehOnlineNum=adasOrgShowService.getVehOnlineNumByUser(timeStart,timeEnd,vids);
       return ReturnMessageUtil.returnSuccessMessage(vehOnlineNum);
    }

}
