package json;

/**
 * The Gson conversions of JsonUtils under the name and package its callers import.
 */
public class JsonParser extends analytics.JsonUtils {
}
