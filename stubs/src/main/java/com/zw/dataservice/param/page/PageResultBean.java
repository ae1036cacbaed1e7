// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.page;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果: 当前页数据与分页信息(未设置时由 ServiceAop 从 DaoAop 记录的信息补上)
 */
@Data
@NoArgsConstructor
public class PageResultBean<T> {

    private List<T> items = new ArrayList<>();

    private ApiPageInfo pageInfo;

    public PageResultBean(List<T> items) {
        this.items = items;
    }
}
