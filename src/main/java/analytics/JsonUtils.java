/*
 * Static helpers that turn JSON text into Java objects and back with Gson. Every call builds a
 * fresh default Gson instance, so no state is shared between calls.
 */
package analytics;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    public static List<?> fromJsonList(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    public static String listToJson(List<?> list) {
        return new Gson().toJson(list);
    }

    public static String mapToJson(Map<?, ?> map) {
        return new Gson().toJson(map);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }

    /**
     * Takes a Type rather than a Class so that generic targets, such as a parameterized list type,
     * keep their element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public static String toJson(Object data) {
        return new Gson().toJson(data);
    }
}
