package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom message attachments: a type number and a JSON "data" object, as
 * CustomAttachParser reads and writes them.
 */
public abstract class CustomAttachment implements MsgAttachment {
    public final int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void fromJson(JsonObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.resolveData(type, resolveData());
    }

    public abstract void parseData(JsonObject data);

    public abstract JsonObject resolveData();
}
