/*
 * Follow change event of an int type and a user string id; FOLLOW_TYPE is the one type value
 * defined here.
 */
package com.lannelio.woodata.event;

public class FollowEvent {
    public static final int FOLLOW_TYPE = 1;

    public int type;
    public String userStringId;

    public FollowEvent(int type, String userStringId) {
        this.type = type;
        this.userStringId = userStringId;
    }
}
