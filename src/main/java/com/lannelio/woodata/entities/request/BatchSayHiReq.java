/*
 * Request body with a list of string ids; the constructor keeps the caller's list, not a copy.
 */
package com.lannelio.woodata.entities.request;

import java.util.ArrayList;

public class BatchSayHiReq {
    public ArrayList<String> ids;

    public BatchSayHiReq(ArrayList<String> ids) {
        this.ids = ids;
    }
}
