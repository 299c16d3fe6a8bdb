/*
 * Page request values, a page number and a page size, sent to the server as the JSON fields page
 * and count.
 */
package com.dradevel.sdk.milusdk.net;

import org.json.JSONException;
import org.json.JSONObject;

public class Pagination {
    public int page;
    public int perPage;

    public Pagination(int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    public int getPage() {
        return page;
    }

    /**
     * The page as the server reads it.
     */
    public JSONObject getPageInfo() throws JSONException {
        // E.g. new Pagination(2, 10) gives {"page":2,"count":10}, with perPage renamed to count.
        return new JSONObject().put("page", page).put("count", perPage);
    }
}
