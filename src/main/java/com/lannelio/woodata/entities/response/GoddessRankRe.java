/*
 * One ranking row: user string id, name, country, flag url, long score, small image and LevelData.
 */
package com.lannelio.woodata.entities.response;

public class GoddessRankRe {
    public String userStringId;
    public String name;
    public String country;
    public String nationalFlagUrl;
    public long score;
    public String smallImage;
    public LevelData levelData;
}
