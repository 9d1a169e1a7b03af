/*
 * Paged request for a user's videos: user string id, page number and page size.
 */
package com.lannelio.woodata.entities.request;

public class OtherVideoReq {
    public String userStringId;
    public int pageNum;
    public int pageSize;
}
