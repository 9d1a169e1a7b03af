/*
 * Request body holding the target user's string id, set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class FollowReq {
    public String userStringId;

    public FollowReq(String userStringId) {
        this.userStringId = userStringId;
    }
}
