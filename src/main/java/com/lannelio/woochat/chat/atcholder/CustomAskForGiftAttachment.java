/*
 * Carries a list of requested gifts, converted to and from JSON by Gson with a generic TypeToken.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannelio.woodata.entities.AskGift;

import java.util.List;

/**
 * Type 107 attachment: the gifts the sender asks for.
 */
public class CustomAskForGiftAttachment extends CustomAttachment {
    public static final int TYPE = 107;
    public List<AskGift> giftList;

    public CustomAskForGiftAttachment() {
        super(TYPE);
    }

    public List<AskGift> getGiftList() {
        return giftList;
    }

    @Override
    public void parseData(JsonObject data) {
        // Without the key the list keeps its previous value, which is null on a fresh instance.
        if (data.has("giftList")) {
            giftList = new Gson().fromJson(data.get("giftList"), new TypeToken<List<AskGift>>() {
            }.getType());
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        // A null list becomes a JSON null under "giftList".
        data.add("giftList", new Gson().toJsonTree(giftList));
        return data;
    }
}
