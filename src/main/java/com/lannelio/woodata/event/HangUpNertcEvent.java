/*
 * Event carrying the chatId of the call to hang up.
 */
package com.lannelio.woodata.event;

public class HangUpNertcEvent {
    public String chatId;

    public HangUpNertcEvent(String chatId) {
        this.chatId = chatId;
    }
}
