/*
 * Holds only a constant type string, video; the class has no instance fields.
 */
package com.lannelio.woodata.entities.request;

public class GetRateListReq {
    public static final String VIDEO_TAG_TYPE = "video";
}
