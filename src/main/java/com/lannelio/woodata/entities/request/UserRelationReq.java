/*
 * Paged request body of page number, page size and a type string, all given to the constructor.
 */
package com.lannelio.woodata.entities.request;

public class UserRelationReq {
    public int pageNum;
    public int pageSize;
    public String type;

    public UserRelationReq(int pageNum, int pageSize, String type) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }
}
