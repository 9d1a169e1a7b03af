/*
 * Reply with an int diamonds consumed and an int talk number.
 */
package com.lannelio.woodata.entities.response;

public class FreeChatNumRe {
    public int consumeDiamonds;
    public int talkNumber;
}
