/*
 * Payload of a type 109 custom message that holds a latitude, a longitude and a location text as
 * strings, written to and read from the keys lat, lon and location.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomMsgLocationAttachment extends CustomAttachment{

    public static final int TYPE = 109;
    public final String KEY_LAT = "lat";
    public final String KEY_LON = "lon";
    public final String KEY_LOCATION = "location";

    public String lat;
    public String lon;
    public String location;

    public CustomMsgLocationAttachment() {
        super(TYPE);
    }

    public String getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        // Each key must hold a JSON primitive. Numbers are accepted too, so {"lat":31.2} reads
        // back as the string "31.2".
        lat = jsonObject.getAsJsonPrimitive(KEY_LAT).getAsString();
        lon = jsonObject.getAsJsonPrimitive(KEY_LON).getAsString();
        location = jsonObject.getAsJsonPrimitive(KEY_LOCATION).getAsString();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_LAT, lat);
        jsonObject.addProperty(KEY_LON, lon);
        jsonObject.addProperty(KEY_LOCATION, location);

        return jsonObject;
    }



}
