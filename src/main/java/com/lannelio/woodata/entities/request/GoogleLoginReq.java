/*
 * Request holder; aaid is filled from AdIdHelper.getAdId() at construction time.
 */
package com.lannelio.woodata.entities.request;

import ads.id.AdIdHelper;

public class GoogleLoginReq {
    public String idToken;

    public String aaid = AdIdHelper.getAdId();
}
