/*
 * Has only a nested DataBean with content text and its getter; the outer class has no fields.
 */
package com.lannelio.woodata.entities.response;

public class SystemMsgRe {
    public static class DataBean {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
