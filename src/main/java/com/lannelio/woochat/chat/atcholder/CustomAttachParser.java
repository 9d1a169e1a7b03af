/*
 * Turns the JSON envelope of a custom NIM message into the matching CustomAttachment subclass, and
 * resolveData builds that envelope for sending. The envelope holds an int under "type", which
 * picks the class, and an object under "data", which the chosen instance reads through fromJson.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";


    /**
     * Example: type 110 with data {"targetMsgId":"m1"} gives
     * {"type":110,"data":{"targetMsgId":"m1"}}. A null data leaves the "data" key out.
     */
    public static String resolveData(int type, JsonObject data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_TYPE, type);
        if (data != null) {
            jsonObject.add(KEY_DATA, data);
        }

        return jsonObject.toString();
    }

    @Override
    public MsgAttachment parse(String s) {
        CustomAttachment attachment = null;

        // Any exception, such as malformed JSON or a missing "type", is swallowed. The method then
        // returns null, or the attachment already created if fromJson is what threw.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(s).getAsJsonObject();
            int type = jsonObject.getAsJsonPrimitive(KEY_TYPE).getAsInt();
            JsonObject data = jsonObject.getAsJsonObject(KEY_DATA);

            // A type with no case, for example 999, leaves attachment null, and the method returns
            // null.
            switch (type){
                case CustomNERTCMsgAttachment.TYPE:
                    attachment = new CustomNERTCMsgAttachment();

                    break;

                case 101:
                    attachment = new AnswerCustomMsgAttachment();
                    break;

                case 100:
                    attachment = new CustomMsgQuestionAttachment();

                    break;

                case CustomMsgSendGiftAttachment.TYPE:
                    attachment = new CustomMsgSendGiftAttachment();
                    break;

                case CustomMsgStrategyPictureAttachment.TYPE:
                    attachment = new CustomMsgStrategyPictureAttachment();
                    break;

                case SystemMsgAttachment.TYPE:
                    attachment = new SystemMsgAttachment();
                    break;

                case CustomMsgLocationAttachment.TYPE:
                    attachment = new CustomMsgLocationAttachment();
                    break;

                case 107:
                    attachment = new CustomAskForGiftAttachment();
                    break;

                case CustomMsgBuyPictureAttachment.TYPE:
                    attachment = new CustomMsgBuyPictureAttachment();
                    break;

                default:
                    break;

            }

            if (attachment != null){
                attachment.fromJson(data);
            }
        } catch (Exception e){

        }

        return attachment;
    }


}
