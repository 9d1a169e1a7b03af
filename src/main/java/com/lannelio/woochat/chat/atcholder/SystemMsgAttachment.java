/*
 * Payload of a type 105 custom system message holding six string fields: sysType, showType,
 * content, buddyImId, jumpTo and icon. parseData reads each one through getString, which tolerates
 * missing keys and JSON nulls. resolveData writes all six back, with nulls as JSON null, so a
 * message round-trips.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SystemMsgAttachment extends CustomAttachment{
    public static final int TYPE = 105;
    public String sysType;
    public String showType;
    public String content;
    public String buddyImId;
    public String jumpTo;
    public String icon;
    public static final String NO_SHOW_MSG = "2";
    public static final String JUMP_CHAT = "chat";

    public SystemMsgAttachment() {
        super(TYPE);
    }

    public String getBuddyImId() {
        return buddyImId;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public String getShowType() {
        return showType;
    }

    public String getSysType() {
        return sysType;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        sysType = getString(jsonObject, "sysType");
        showType = getString(jsonObject, "showType");
        content = getString(jsonObject, "content");
        buddyImId = getString(jsonObject, "buddyImId");
        jumpTo = getString(jsonObject, "jumpTo");
        icon = getString(jsonObject, "icon");
    }

    /**
     * Returns null when the key is absent or holds JSON null. Otherwise it returns the element's
     * string form, so {"showType":2} gives "2"; an object value throws.
     */
    private static String getString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sysType", sysType);
        jsonObject.addProperty("showType", showType);
        jsonObject.addProperty("buddyImId", buddyImId);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("jumpTo", jumpTo);
        jsonObject.addProperty("icon", icon);
        return jsonObject;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order.
        return "SystemMsgAttachment{" +
                "sysType='" + sysType + '\'' +
                ", showType='" + showType + '\'' +
                ", content='" + content + '\'' +
                ", buddyImId='" + buddyImId + '\'' +
                ", jumpTo='" + jumpTo + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
