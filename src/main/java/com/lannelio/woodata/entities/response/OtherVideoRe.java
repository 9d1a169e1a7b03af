/*
 * One video entry: a cover url and a video url.
 */
package com.lannelio.woodata.entities.response;

public class OtherVideoRe {
    public String coverUrl;
    public String videoUrl;
}
