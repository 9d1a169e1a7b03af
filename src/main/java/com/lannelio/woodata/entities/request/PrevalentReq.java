/*
 * Paged request body with page number, page size and a country string.
 */
package com.lannelio.woodata.entities.request;

public class PrevalentReq {
    public int pageNum;
    public int pageSize;
    public String country;
}
