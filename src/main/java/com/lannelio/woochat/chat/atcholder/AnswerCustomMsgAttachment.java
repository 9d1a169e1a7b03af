/*
 * Carries a chosen answer and its ids as two optional strings inside the attachment's JSON data
 * object.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

/**
 * Type 101 attachment: the answer chosen for a question card, with the ids the server gave it.
 */
public class AnswerCustomMsgAttachment extends CustomAttachment {
    public static final int TYPE = 101;
    public String answer;
    public String ids;

    public AnswerCustomMsgAttachment() {
        super(TYPE);
    }

    public AnswerCustomMsgAttachment(String answer, String ids) {
        super(TYPE);
        this.answer = answer;
        this.ids = ids;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public void parseData(JsonObject data) {
        // A missing key leaves the field null rather than failing; getAsString would throw on a
        // JSON null value.
        answer = data.has("answer") ? data.get("answer").getAsString() : null;
        ids = data.has("ids") ? data.get("ids").getAsString() : null;
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("answer", answer);
        // Null fields are added as JSON nulls, so both keys are always written.
        data.addProperty("ids", ids);
        return data;
    }
}
