/*
 * Generic page of server results: the rows plus a Page giving the current page, the rows per page
 * and the total count. RebatedInfo and VouchersInfo extend it with their row types, and Gson fills
 * both fields from the JSON answer.
 */
package com.dradevel.sdk.milusdk.bean;

import java.util.List;

/**
 * One page of a list as the server answers it.
 */
public class ListInfo<T> {
    private List<T> list;
    private Page pagination;

    public List<T> getList() {
        return list;
    }

    public Page getPagination() {
        return pagination;
    }

    public static class Page {
        private int currentPage;
        private int perPage;
        private int totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPerPage() {
            return perPage;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
