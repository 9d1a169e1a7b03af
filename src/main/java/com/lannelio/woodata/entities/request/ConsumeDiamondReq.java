/*
 * Request holder of four public fields; match starts false until set.
 */
package com.lannelio.woodata.entities.request;

public class ConsumeDiamondReq {
    public String type;
    public String channelId;
    public String targetImId;
    public boolean match;
}
