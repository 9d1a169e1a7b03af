/*
 * Paged request for a user's images: user string id, page number and page size.
 */
package com.lannelio.woodata.entities.request;

public class OtherImageReq {
    public String userStringId;
    public int pageNum;
    public int pageSize;
}
