/*
 * Payload of a custom message of type 110 that carries targetMsgId, pictureScore and
 * pictureDiamonds. resolveData writes them and parseData reads them back under the same three
 * keys.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomMsgBuyPictureAttachment extends CustomAttachment {
    public static final int TYPE = 110;
    public String targetMsgId ;
    public int pictureDiamonds;
    public int pictureScore;

    public CustomMsgBuyPictureAttachment() {
        super(TYPE);
    }

    /**
     * Arguments come in the order targetMsgId, pictureScore, pictureDiamonds, so score comes
     * before diamonds, unlike the order of the field declarations.
     */
    public CustomMsgBuyPictureAttachment(String targetMsgId,int pictureScore,int pictureDiamonds) {
        super(TYPE);
        this.targetMsgId = targetMsgId;
        this.pictureScore = pictureScore;
        this.pictureDiamonds = pictureDiamonds;
    }

    public int getPictureDiamonds() {
        return pictureDiamonds;
    }

    public int getPictureScore() {
        return pictureScore;
    }

    public String getTargetMsgId() {
        return targetMsgId;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        // All three keys must be present and non-null. A missing key makes getAsJsonPrimitive
        // return null, and the chained call then throws.
        pictureScore = jsonObject.getAsJsonPrimitive("pictureScore").getAsInt();
        pictureDiamonds = jsonObject.getAsJsonPrimitive("pictureDiamonds").getAsInt();
        targetMsgId = jsonObject.getAsJsonPrimitive("targetMsgId").getAsString();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pictureScore",pictureScore);
        jsonObject.addProperty("pictureDiamonds", pictureDiamonds);
        jsonObject.addProperty("targetMsgId", targetMsgId);
        return jsonObject;
    }

    public void setPictureDiamonds(int pictureDiamonds) {
        this.pictureDiamonds = pictureDiamonds;
    }

    public void setPictureScore(int pictureScore) {
        this.pictureScore = pictureScore;
    }

    public void setTargetMsgId(String targetMsgId) {
        this.targetMsgId = targetMsgId;
    }
}
