/*
 * Paging parameter for a training list, with an integer page number and page size.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class TrainListParam extends BaseParam{

    private int pageNo;
    private int pageSize;

    public TrainListParam(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
