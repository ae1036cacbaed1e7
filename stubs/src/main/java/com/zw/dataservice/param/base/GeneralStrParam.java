// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.base;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lombok.Data;

/**
 * 通用字符串参数: param 为 JSON 文本, 按需转为对象或列表
 */
@Data
public class GeneralStrParam {

    private String param;

    public <T> T convertToObj(Class<T> clazz) {
        return JSON.parseObject(param, clazz);
    }

    public <T> List<T> convertToList(Class<T> clazz) {
        return JSON.parseArray(param, clazz);
    }
}
