// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: record of an audio or video call, kept as a message.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class NetCallAttachment implements MsgAttachment {
    private final int type;
    private final int status;
    private final long duration;

    /**
     * type is a ChannelType value.
     */
    public NetCallAttachment(int type, int status, long duration) {
        this.type = type;
        this.status = status;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type).put("status", status).put("duration", duration).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
