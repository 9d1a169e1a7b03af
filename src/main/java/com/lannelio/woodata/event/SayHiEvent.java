/*
 * Event carrying the user string id a hi was sent to.
 */
package com.lannelio.woodata.event;

public class SayHiEvent {
    public String userStringId;

    public SayHiEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
