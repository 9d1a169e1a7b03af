package app.media;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a parsed JSON object into request parameters: objects become maps, arrays lists, and
 * primitives their string, number or boolean value.
 */
public class JsonConverter {

    public static Map<String, Object> toParams(JsonObject jsonObject) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            params.put(entry.getKey(), toValue(entry.getValue()));
        }
        return params;
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            return toParams(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<>();
            for (JsonElement item : array) {
                list.add(toValue(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // A concrete number: Gson writes its own lazily parsed number back as an object.
            return new BigDecimal(primitive.getAsString());
        }
        return primitive.getAsString();
    }
}
