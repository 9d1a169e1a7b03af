/*
 * Payload of a type 102 custom message that describes a sent gift: its image URL, name, id, price,
 * description, integral, anchor-side name and description, and dynamicEffects. resolveData writes
 * all nine keys, including null fields as JSON null. parseData reads them back through the read
 * helpers, so a message built here round-trips with its nulls intact. The id, price and integral
 * are boxed Long and Integer so that they can hold null instead of 0.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomMsgSendGiftAttachment extends CustomAttachment {

    public static final int TYPE = 102;
    public String giftUrl;
    public String giftName;
    public Long giftId;
    public Integer giftPrice;
    public String giftDesc;
    public Long integral;
    public String anchorGiftName;
    public String anchorGiftDesc;
    public String dynamicEffects;

    /**
     * Key names shared by parseData and resolveData. They are instance fields, so each attachment
     * carries its own copy.
     */
    public final String KEY_GIFTURL = "giftUrl";
    public final String KEY_GIFTID = "giftId";
    public final String KEY_GIFTNAME = "giftName";
    public final String KEY_GIFTPRICE = "giftPrice";
    public final String KEY_GIFTDESC = "giftDesc";
    public final String KEY_INTEGRAL = "integral";
    public final String KEY_ANCHORGIFTNAME = "anchorGiftName";
    public final String KEY_ANCHORGIFTDESC = "anchorGiftDesc";
    public final String key_EFFECTS = "dynamicEffects";


    public String getAnchorGiftDesc() {
        return anchorGiftDesc;
    }

    public String getAnchorGiftName() {
        return anchorGiftName;
    }

    public String getDynamicEffects() {
        return dynamicEffects;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public Long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public Integer getGiftPrice() {
        return giftPrice;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public Long getIntegral() {
        return integral;
    }



    @Override
    public void parseData(JsonObject jsonObject) {
        // Every key must be present in the object, even if only as JSON null. A missing key makes
        // get return null, and isJsonNull then throws.
        giftUrl = readString(jsonObject, KEY_GIFTURL);
        giftId = readLong(jsonObject, KEY_GIFTID);

        giftName = readString(jsonObject, KEY_GIFTNAME);
        giftPrice = readInteger(jsonObject, KEY_GIFTPRICE);
        giftDesc = readString(jsonObject, KEY_GIFTDESC);
        integral = readLong(jsonObject, KEY_INTEGRAL);
        anchorGiftName = readString(jsonObject, KEY_ANCHORGIFTNAME);
        anchorGiftDesc = readString(jsonObject, KEY_ANCHORGIFTDESC);
        dynamicEffects = readString(jsonObject, key_EFFECTS);

    }

    /**
     * Returns null for a JSON null; otherwise it returns the primitive's string form, so
     * {"giftName":"a"} gives "a".
     */
    private static String readString(JsonObject jsonObject, String key) {
        return jsonObject.get(key).isJsonNull() ? null : jsonObject.getAsJsonPrimitive(key).getAsString();
    }

    /**
     * Example: {"giftId":7} gives 7L and {"giftId":null} gives null. An object or array value
     * throws when it is cast to a primitive.
     */
    private static Long readLong(JsonObject jsonObject, String key) {
        return jsonObject.get(key).isJsonNull() ? null : Long.valueOf(jsonObject.getAsJsonPrimitive(key).getAsLong());
    }

    /**
     * Follows the same null rule as readString and returns the value as a boxed Integer, which
     * parseData uses for giftPrice.
     */
    private static Integer readInteger(JsonObject jsonObject, String key) {
        return jsonObject.get(key).isJsonNull() ? null : Integer.valueOf(jsonObject.getAsJsonPrimitive(key).getAsInt());
    }

    @Override
    public JsonObject resolveData() {
        JsonObject jsonObject = new JsonObject();
        // addProperty with a null Long, Integer or String stores JSON null, which the read helpers
        // turn back into null.
        jsonObject.addProperty(KEY_GIFTID, giftId);
        jsonObject.addProperty(KEY_GIFTURL, giftUrl);
        jsonObject.addProperty(KEY_GIFTNAME, giftName);
        jsonObject.addProperty(KEY_GIFTPRICE, giftPrice);
        jsonObject.addProperty(KEY_GIFTDESC, giftDesc);
        jsonObject.addProperty(KEY_INTEGRAL, integral);
        jsonObject.addProperty(KEY_ANCHORGIFTNAME, anchorGiftName);
        jsonObject.addProperty(KEY_ANCHORGIFTDESC, anchorGiftDesc);
        jsonObject.addProperty(key_EFFECTS, dynamicEffects);
        return jsonObject;
    }

    public CustomMsgSendGiftAttachment() {
        super(TYPE);
    }

    public CustomMsgSendGiftAttachment(String giftUrl, String giftName, Long giftId, Integer giftPrice, String giftDesc,
                                       Long integral, String anchorGiftName, String anchorGiftDesc, String dynamicEffects) {
        super(TYPE);
        this.giftUrl = giftUrl;
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftDesc = giftDesc;
        this.integral = integral;
        this.anchorGiftName = anchorGiftName;
        this.anchorGiftDesc = anchorGiftDesc;
        this.dynamicEffects = dynamicEffects;
    }

    @Override
    public String toString() {
        // dynamicEffects is not part of this text.
        return "CustomMsgSendGiftAttachment{" +
                "giftUrl='" + giftUrl + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftId=" + giftId +
                ", giftPrice=" + giftPrice +
                ", giftDesc='" + giftDesc + '\'' +
                ", integral=" + integral +
                ", anchorGiftName='" + anchorGiftName + '\'' +
                ", anchorGiftDesc='" + anchorGiftDesc + '\'' +
                '}';
    }
}
