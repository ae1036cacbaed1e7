// Stands in for the unpublished data-service library (com.zw.dataservice.param).
package com.zw.dataservice.param.page;

import com.github.pagehelper.Page;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页信息, 取自 PageHelper 的 Page
 */
@Data
@NoArgsConstructor
public class ApiPageInfo {

    private int page;

    private int pageSize;

    private long total;

    private int pages;

    public ApiPageInfo(List list) {
        if (list instanceof Page) {
            Page pageList = (Page) list;
            this.page = pageList.getPageNum();
            this.pageSize = pageList.getPageSize();
            this.total = pageList.getTotal();
            this.pages = pageList.getPages();
        } else {
            this.page = 1;
            this.pageSize = list.size();
            this.total = list.size();
            this.pages = 1;
        }
    }
}
