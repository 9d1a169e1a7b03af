/*
 * User profile record used by videos, banners, guides and list wrappers: several ids
 * (userStringId, numeric userId, imId, account), display data, status flags, level data and call
 * prices.
 */
package com.lannelio.woodata.entities;

import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.LevelData;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    public String userStringId;
    public long userId;
    public String imId;
    public String account;
    public String nickname;
    public String smallIcon;
    public String middleIcon;
    public String icon;
    public String nationalFlagUrl;
    public String country;
    public int age;
    public String gender;
    public String sign;
    public int height;
    public int weight;
    public String type;
    public boolean online;
    public boolean busy;
    public boolean hi;
    public boolean followed;
    public LevelData levelData;
    public List<CallPrice> priceItems;
    public long offLineTime;
    public List<String> recentVisitorAvatarUrls;
    /**
     * A count kept apart from recentVisitorAvatarUrls; nothing here derives it from that list's
     * size.
     */
    public int recentVisitorSize;
}
