/*
 * Ranking row: name, country, flag url, long consume total, small image and LevelData.
 */
package com.lannelio.woodata.entities.response;

public class MaleGodRankRe {
    public String name;
    public String country;
    public String nationalFlagUrl;
    public long consume;
    public String smallImage;
    public LevelData levelData;
}
