/*
 * Payload of a type 104 custom message that carries an image, a photoId and whether the photo is
 * private, written and read under the keys image, photoId and isPrivate.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomMsgStrategyPictureAttachment extends CustomAttachment {

    public String image;
    public boolean isPrivate;
    public String photoId;
    public static final String privatePhotoUrl ="privatePhotoUrl";
    public static final String buyDiamonds = "buydiamonds";
    public static final int TYPE = 104;

    public CustomMsgStrategyPictureAttachment() {
        super(TYPE);
    }

    public CustomMsgStrategyPictureAttachment(String image, String photoId, boolean isPrivate) {
        super(TYPE);
        this.image = image;
        this.photoId = photoId;
        this.isPrivate = isPrivate;
    }

    public String getImage() {
        return image;
    }

    public String getPhotoId() {
        return photoId;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        // All three keys must be present and non-null. isPrivate is read with getAsBoolean, so a
        // JSON true or the string "true" both give true, while "1" gives false.
        image = jsonObject.getAsJsonPrimitive("image").getAsString();
        isPrivate = jsonObject.getAsJsonPrimitive("isPrivate").getAsBoolean();
        photoId = jsonObject.getAsJsonPrimitive("photoId").getAsString();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image", image);
        jsonObject.addProperty("photoId", photoId);
        // isPrivate is a primitive boolean, so it is written as true or false even if it was never
        // set.
        jsonObject.addProperty("isPrivate", isPrivate);
        return jsonObject;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }
}
