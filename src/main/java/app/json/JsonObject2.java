package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * A mutable JSON object in which each call stands alone. Getters return the given default instead
 * of throwing when a key is missing or can't be converted, and a non-null default means a non-null
 * result. Puts report failure as false. JsonObjectWrapper locks per call on itself, so a get
 * followed by a put is not atomic on its own.
 */
@AnyThread
public interface JsonObject2
{
	/**
	 * This function will not merge nested arrays. If they exist, they will be overwritten.
	 * The other object contains values that will override this one if they exist.
	 */
	void mergeFrom(@NonNull JsonObject2 jsonObject);

	/**
	 * With asNullIfMissing true, the result is never null: a missing key comes back as a null JSON
	 * value, the same as a key set to null. With false, a null result means the key is missing.
	 */
	@Nullable
	@Contract(pure = true, value = "_,true -> !null")
	JsonValue getJsonValue(@NonNull String key, boolean asNullIfMissing);

	/**
	 * Returns true if the key is missing or its value is null.
	 */
	boolean isNull(@NonNull String key);

	/**
	 * Returns true only if the other object's keys exist and are match this object's values.
	 *
	 * Non matching extra values found in this object are ignored.
	 */
	@Contract(pure = true)
	boolean matchesAll(@NonNull JsonObject2 jsonObject);

	/**
	 * Sets the key to null. Returns true on success, otherwise false.
	 */
	boolean setNull(@NonNull String key);

	/**
	 * Performs a unique independent deep copy of the data.
	 */
	@NonNull
	@Contract(pure = true)
	JsonObject2 copy();

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the long at.
	 * @param value The long to write at the key.
	 * @return True on success, otherwise false.
	 */
	boolean putLong(@NonNull String key, long value);

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the jsonObject at.
	 * @param jsonObject The json object wrapper to copy.
	 * @return True on success, otherwise false.
	 */
	boolean putJsonObject(@NonNull String key, @NonNull JsonObject2 jsonObject);

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the string at.
	 * @param value The string to write at the key.
	 * @return True on success, otherwise false.
	 */
	boolean putString(@NonNull String key, @NonNull String value);

	/**
	 * Checks existence of values in the json by key.
	 *
	 * @param key The key to check the value of.
	 * @return True if the objectkey refers to a key-value in the JSONObject, otherwise returns false.
	 */
	@Contract(pure = true)
	boolean has(@NonNull String key);

	/**
	 * Gets a boolean value from the json at the given key.
	 *
	 * @param key The key to lookup in the json object for a boolean value.
	 * @param defaultValue The boolean value to use if the key doesn't exist in the json.
	 * @return The boolean value stored in the json or the default value given.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue);

	/**
	 * Gets a JSONObject value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for a json object.
	 * @return Null if the data doesn't exist, otherwise a valid json wrapper.
	 */
	@Nullable
	@Contract(pure = true, value = "_, true -> !null")
	JsonObject2 getOrCreateJsonObject(@NonNull String key, boolean createIfMissing);

	/**
	 * Gets a JSONArray value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for a json array.
	 * @param defaultValue A default json array to return if the data doesn't exist.
	 * @return The default value if the JsonArray doesn't exist, other wise a valid json array wrapper.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	JsonArray2 getJsonArrayWithDefault(@NonNull String key, @Nullable JsonArray2 defaultValue);

	/**
	 * Gets a long value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for a long value.
	 * @param defaultValue The default value to return if the long doesn't exist in the json.
	 * @return The long value stored in the json or the default value.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	Long getLong(@NonNull String key, @Nullable Long defaultValue);

	/**
	 * Gets a value from the json at the given key and compares it to the value given in the parameters.
	 *
	 * @param key The key to lookup the value in the json.
	 * @param value The value to equality check against the other value if it were in the json.
	 * @return True if the keys exists and are equal, otherwise false.
	 */
	@Contract(pure = true)
	boolean valueEquals(@NonNull String key, @NonNull Object value);

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the boolean value at.
	 * @param value The boolean to write at the key.
	 * @return True on success, otherwise false.
	 */
	boolean putBoolean(@NonNull String key, boolean value);

	/**
	 * Returns the keys of the json objects.
	 */
	@NonNull
	@Contract(pure = true)
	List<String> keys();

	/**
	 * Gets a float value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for a float value.
	 * @param value The default value to return if the float doesn't exist in the json.
	 * @return The float value stored in the json or the default value.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	Float getFloat(@NonNull String key, @Nullable Float value);

	/**
	 * Returns the number of keys in the json object.
	 */
	@Contract(pure = true)
	int length();

	/**
	 * Gets a jsonObject value from the json at the given key.
	 *
	 * @param key The key to lookup in the json object for a jsonObject.
	 * @param defaultValue A default JSONObject or its JSON wrapper to return if the data doesn't exist.
	 * @return The default value if the JSONObject doesn't exist, otherwise the jsonObject stored in the json.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	JsonObject2 getJsonObjectWithDefault(@NonNull String key, @Nullable JsonObject2 defaultValue);

	/**
	 * Gets a string value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for a string value.
	 * @param value The default value to return if the string doesn't exist in the json.
	 * @return The string value stored in the json or the default value.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	String getString(@NonNull String key, @Nullable String value);

	/**
	 * Gets an int value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for an int value.
	 * @param value The default value to return if the int doesn't exist in the json.
	 * @return The int value stored in the json or the default value.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	Integer getInt(@NonNull String key, @Nullable Integer value);

	/**
	 * Gets a jsonArray value from the json object at the given key.
	 *
	 * @param key The key to lookup in the json object for a jsonObject.
	 * @return Null if the data doesn't exist, otherwise a valid json array wrapper.
	 */
	@SuppressWarnings("SameParameterValue")
	@Nullable
	@Contract(pure = true, value = "_, true -> !null")
	JsonArray2 getOrCreateJsonArray(@NonNull String key, boolean createIfMissing);

	/**
	 * Gets a double value from the json at the given key.
	 *
	 * @param key The key to lookup in the json for a double value.
	 * @param value The default value to return if the double doesn't exist in the json.
	 * @return The double value stored in the json or the default value.
	 */
	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	Double getDouble(@NonNull String key, @Nullable Double value);

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the int value at.
	 * @param value The int to write at the key.
	 * @return True on success, otherwise false.
	 */
	boolean putInt(@NonNull String key, int value);

	/**
	 * @param key The key to remove from the data.
	 * @return True if the removal happened, otherwise returns false.
	 */
	boolean remove(@NonNull String key);

	/**
	 * Removes all values from the json object.
	 */
	void removeAll();

	/**
	 * Returns the pretty printed json object string.
	 * On failure this will return {}.
	 * As such, you must always consider the returned value is at minimum an empty map.
	 */
	@NonNull
	@Contract(pure = true)
	String toPrettyString();

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the jsonArray at.
	 * @param value The json array object wrapper to copy.
	 * @return True on success, otherwise false.
	 */
	boolean putJsonArray(@NonNull String key, @NonNull JsonArray2 value);

	/**
	 * @return The native object that this wrapper represents.
	 */
	@NonNull
	@Contract(pure = true)
	JSONObject toJSONObject();

	/**
	 * Returns the json object string or "{}" on failure.
	 */
	@NonNull
	@Contract(pure = true)
	String toString();

	/**
	 * Returns the wrapped json object as a json value wrapper.
	 */
	@NonNull
	JsonValue toJsonValue();

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the double at.
	 * @param value The double to write at the key.
	 * @return True on success, otherwise false.
	 */
	boolean putDouble(@NonNull String key, double value);

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the float at.
	 * @param value The float to write.
	 * @return True on success, otherwise false.
	 */
	boolean putFloat(@NonNull final String key, final float value);

	/**
	 * Returns a new json object that contains the values of the other json object that are missing
	 * from or differ in this json object.
	 *
	 * @param other The other object to diff this json object with.
	 * @return A new json object that represents the difference between the two objects.
	 */
	@NonNull
	@Contract(pure = true)
	JsonObject2 difference(@NonNull JsonObject2 other);

	/**
	 * Inserts all json values from #other into this object.
	 * This differs from mergeFrom, which merges nested json objects instead of replacing them.
	 *
	 * @param other The values to copy into this object.
	 */
	void putAll(@NonNull JsonObject2 other);

	/**
	 * Adds a value to the json at the given key.
	 *
	 * @param key The key to write the value at.
	 * @param value The json value to write.
	 * @return True on success, otherwise false.
	 */
	boolean putValue(@NonNull String key, @NonNull JsonValue value);
}
