/*
 * Rating summary: a double score and tags, each a name with an int count.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class UserScoreRe {
    public double floatScore;
    public List<TagsBean> tags;

    public static class TagsBean {
        public String name;
        public int num;
    }
}
