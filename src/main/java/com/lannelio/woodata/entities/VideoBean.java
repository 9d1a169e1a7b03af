/*
 * A feed video: int id, cover and video urls, and its owner's UserBean.
 */
package com.lannelio.woodata.entities;

public class VideoBean {
    public int videoId;
    public String coverUrl;
    public String videoUrl;
    public UserBean user;
}
