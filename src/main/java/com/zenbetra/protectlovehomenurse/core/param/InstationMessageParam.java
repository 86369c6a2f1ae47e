/*
 * Paging parameter for a message list; here pageNo and pageSize are strings, while the other paged
 * params use ints.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class InstationMessageParam extends BaseParam{

    private String pageNo;
    private String pageSize;

    public InstationMessageParam(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
