package com.lannelio.woochat.g2.ui.model;

import java.io.Serializable;

/**
 * The call peer (or the local user) as the call screens show it.
 */
public class UserModel implements Serializable {
    public String imAccid;
    public String nickname;
    public String avatar;
    public String middleIcon;
    public String smallIcon;
    public String countryFlagUrl;
    public long g2Uid;
}
