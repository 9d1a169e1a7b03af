/*
 * Acts as the LinkClickCallback given to LinkSpans and carries the SystemMsgAdapter that created
 * it. One instance is created for each bound message.
 */
package app.adapter;

import app.session2.LinkClickCallback;

// Context class for click callback
public class SystemMsgClickContext implements LinkClickCallback {
    public final SystemMsgAdapter adapter;

    public SystemMsgClickContext(SystemMsgAdapter adapter) {
        this.adapter = adapter;
    }
}
