/*
 * Request body holding a single anchorIdHash string.
 */
package com.lannelio.woodata.entities.request;

public class MacyReq {
    public String anchorIdHash;
}
