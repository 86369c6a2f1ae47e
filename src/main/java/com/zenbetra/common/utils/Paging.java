/*
 * Holds list paging state: page size, current page, total items, derived page count, the loaded
 * items and an optional query. setTotal keeps pageCount in step with total. The fields are public,
 * so a direct write to pageSize leaves pageCount stale until setTotal runs again.
 */
package com.zenbetra.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页辅助类。
 * 列表分页等场合使用。
 */
public class Paging<T> {
    public int pageSize;
    public int total;
    public int page;
    public int pageCount;
    public List<T> items;
    public String query;

    public Paging() {
        pageSize = 10;
        total = 1;
        page = 1;
        pageCount = 1;
        items = new ArrayList<>();
    }

    public Paging(String query) {
        this.query = query;
        pageSize = 10;
        total = 1;
        pageCount = 1;
        page = 1;
        items = new ArrayList<>();
    }

    /**
     * Restores the constructor defaults but leaves query unchanged, and swaps in a new items list.
     */
    public void reset() {
        pageSize = 10;
        total = 1;
        page = 1;
        pageCount = 1;
        items = new ArrayList<>();
    }

    public void setTotal(int total) {
        this.total = total;
        this.pageCount = this.computePageCount(total, pageSize);
    }

    public void prevPage() {
        page = page > 1 ? page - 1 : 1;
    }

    /**
     * Uses ceiling division: 25 items at 10 per page give 2 full pages plus 1 for the remainder,
     * so 3. A zero count or zero pageSize returns count unchanged.
     */
    private int computePageCount(int count, int pageSize) {
        int pc = count;
        if (count != 0 && pageSize != 0) {
            pc = count / pageSize;

            if (count % pageSize > 0) {
                pc = pc + 1;
            }
        }

        return pc;
    }

}
