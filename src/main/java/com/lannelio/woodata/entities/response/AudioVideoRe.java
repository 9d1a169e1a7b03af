/*
 * Reply with a type string and its int cost.
 */
package com.lannelio.woodata.entities.response;

public class AudioVideoRe {
    public String type;
    public int cost;
}
