/*
 * Serializable request holder; aaid is filled from AdIdHelper.getAdId() when each instance is
 * created.
 */
package com.lannelio.woodata.entities.request;

import ads.id.AdIdHelper;

import java.io.Serializable;

public class FacebookReq implements Serializable {
    public String accessToken;
    public String facebookId;
    public String aaid = AdIdHelper.getAdId();

}
