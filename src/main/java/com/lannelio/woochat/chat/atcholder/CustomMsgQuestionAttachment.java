/*
 * Holds a question string and its offered answers, with Gson converting the answer list through a
 * TypeToken so the element type survives erasure.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannelio.woodata.entities.Answer;

import java.util.List;

/**
 * Type 100 attachment: a question card and the answers offered for it.
 */
public class CustomMsgQuestionAttachment extends CustomAttachment {
    public static final int TYPE = 100;
    public String question;
    public List<Answer> answers;

    public CustomMsgQuestionAttachment() {
        super(TYPE);
    }

    public String getQuestion() {
        return question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public void parseData(JsonObject data) {
        // A missing question becomes null. A missing answers key leaves the list unchanged.
        question = data.has("question") ? data.get("question").getAsString() : null;
        if (data.has("answers")) {
            answers = new Gson().fromJson(data.get("answers"), new TypeToken<List<Answer>>() {
            }.getType());
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("question", question);
        // Both keys are always written, as JSON null when unset.
        data.add("answers", new Gson().toJsonTree(answers));
        return data;
    }
}
