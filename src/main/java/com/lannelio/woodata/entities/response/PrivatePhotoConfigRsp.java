/*
 * Private photo settings: an alwaysPrompt flag, prompt text and an int stone amount.
 */
package com.lannelio.woodata.entities.response;

public class PrivatePhotoConfigRsp {
    public boolean alwaysPrompt;
    public String promptMsg;
    public int stone;
}
