/*
 * Paging body of page number and page size, set field by field.
 */
package com.lannelio.woodata.entities.request;

public class PageReq {
    public int pageNum;
    public int pageSize;
}
