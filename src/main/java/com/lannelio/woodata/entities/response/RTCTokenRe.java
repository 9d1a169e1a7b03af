/*
 * Reply holding a single nimAuthToken string.
 */
package com.lannelio.woodata.entities.response;

public class RTCTokenRe {
    public String nimAuthToken;
}
