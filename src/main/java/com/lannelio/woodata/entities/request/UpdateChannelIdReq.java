/*
 * Request body pairing imChannelId with channelId, both strings set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class UpdateChannelIdReq {
    public String imChannelId;
    public String channelId;

    public UpdateChannelIdReq(String imChannelId, String channelId) {
        this.imChannelId = imChannelId;
        this.channelId = channelId;
    }
}
