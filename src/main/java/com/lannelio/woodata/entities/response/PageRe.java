/*
 * Generic pair of a PageReq and a response payload, built either by the two-argument constructor
 * or by chaining the setters, which return this.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.request.PageReq;

public class PageRe<T> {
    public PageReq pageReq;
    public T response;

    public PageReq getPageReq() {
        return pageReq;
    }

    public T getResponse() {
        return response;
    }

    public PageRe() {
    }

    /**
     * Returns the raw type PageRe, so after a chained call getResponse yields Object, not T.
     */
    public PageRe setPageReq(PageReq pageReq) {
        this.pageReq = pageReq;
        return this;
    }

    public PageRe setResponse(T response) {
        this.response = response;
        return this;
    }

    public PageRe(PageReq pageReq, T response) {
        this.pageReq = pageReq;
        this.response = response;
    }
}
