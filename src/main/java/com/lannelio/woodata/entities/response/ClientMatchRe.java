package com.lannelio.woodata.entities.response;

public class ClientMatchRe {
    public String imId;
    public String nickname;
    public String icon;
    public String middleIcon;
    public String smallIcon;
    public String nationalFlagUrl;
    /** Diamonds a minute that the match call costs. */
    public int matchPrice;
}
