/*
 * Request body that carries only a user string id, set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class OnlyUserStringId {
    public String userStringId;

    public OnlyUserStringId(String userStringId) {
        this.userStringId = userStringId;
    }
}
