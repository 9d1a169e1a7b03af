/*
 * Rating request body: match id, int score, free text and a list of int ids, all set by one
 * constructor; the list is stored as given, not copied.
 */
package com.lannelio.woodata.entities.request;

import java.util.List;

public class RateReq {
    public String matchId;
    public int score;
    public String content;
    public List<Integer> ids;

    public RateReq(String matchId, int score, String content, List<Integer> ids) {
        this.matchId = matchId;
        this.score = score;
        this.content = content;
        this.ids = ids;
    }
}
