// Stand-in backend (see StandInServer): small helpers over the JSON state.
package tdxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Data {

    private Data() {
    }

    /** The first object of the array whose member name equals value. */
    static JsonObject find(JsonArray array, String name, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(StandInServer.string(object, name))) {
                return object;
            }
        }
        return null;
    }

    static JsonArray array(JsonObject object, String name) {
        if (!object.has(name) || !object.get(name).isJsonArray()) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The next number of a counter kept in the state. */
    static long next(JsonObject data, String counter) {
        long value = data.has(counter) ? data.get(counter).getAsLong() + 1 : 1;
        data.addProperty(counter, value);
        return value;
    }
}
