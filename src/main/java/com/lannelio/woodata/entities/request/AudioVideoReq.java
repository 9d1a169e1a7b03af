/*
 * Request body of a user string id and a type; callers set both fields directly.
 */
package com.lannelio.woodata.entities.request;

public class AudioVideoReq {
    public String stringId;
    public String type;
}
