package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * A global mutable concurrent JsonObject wrapper designed to normalize JSONObject serialization.
 * Values will be read and written to as though they are json.
 * While all the "get" and "has" methods are immutable, they still acquire a mutex until the read
 * operation is complete in order to allow unified access without a developer needing to manage
 * each and every getter method's thread-safety on their own.
 */
@AnyThread
public final class JsonObjectWrapper
	implements JsonObject2
{
	/**
	 * Starts from an empty JSONObject owned only by the new wrapper.
	 */
	@NonNull
	@Contract(" -> new")
	public static JsonObject2 create()
	{
		return new JsonObjectWrapper(new JSONObject());
	}

	@NonNull
	@Contract("_ -> new")
	public static JsonObject2 wrap(@NonNull final JSONObject jsonObject)
	{
		// The JSONObject is held, not copied. Changes made through the original bypass this
		// wrapper's lock and are still visible here.
		return new JsonObjectWrapper(jsonObject);
	}

	@NonNull
	@Contract("_ -> new")
	public static JsonObject2 parse(@NonNull final String jsonString)
	{
		// Never returns null. Malformed or non-object text yields an empty object, so a parse
		// failure can't be told apart from "{}".
		return JsonObjectWrapper.parseSafe(jsonString, true);
	}

	/**
	 * @param jsonString The jsonString to parse.
	 * @param createIfParseFails This will return an empty json object on failure instead of null.
	 * @return The json object wrapper or null on failure if createIfParseFails is false .
	 */
	@Nullable
	@SuppressWarnings("ConstantConditions")
	@Contract("_, true -> new")
	public static JsonObject2 parseSafe(@NonNull final String jsonString, final boolean createIfParseFails)
	{
		// Any exception counts as failure, including valid JSON that is an array or a bare value.
		try {
			return wrap(new JSONObject(jsonString));
		} catch(final Exception ex) {
			return createIfParseFails ? wrap(new JSONObject()) : null;
		}
	}

	private final JSONObject jsonObject;

	private JsonObjectWrapper(@NonNull final JSONObject jsonObject)
	{
		this.jsonObject = jsonObject;
	}

	/**
	 * You must externally acquire a mutex before calling this.
	 *
	 * @param key The key of the value to attempt to read.
	 * @return Null if the key isn't present.
	 */
	@Nullable
	private Object readValue(@NonNull final String key)
	{
		// opt() returns Java null only for a missing key. A stored JSON null comes back as
		// JSONObject.NULL, which keeps missing and null apart.
		final Object rawObject = jsonObject.opt(key);
		if(rawObject == null) {
			return null;
		}

		return JsonUtils.wrap(rawObject);
	}

	/**
	 * This is merely a unified place to write json values.
	 * </p>
	 * You must externally acquire a mutex before calling this.
	 *
	 * @param key The lookup key.
	 * @param rawValue The value to assign to the key.
	 * @return True when successful, otherwise false.
	 */
	private boolean writeValue(@NonNull final String key, @NonNull final Object rawValue)
	{
		try {
			// A rejected put, such as a NaN or infinite number, is reported as false instead of
			// thrown, and the key keeps its previous value.
			jsonObject.put(key, JsonUtils.unwrap(rawValue));
			return true;
		} catch(final Exception ex) {
			return false;
		}
	}

	/**
	 * This function will not merge nested arrays. If they exist, they will be overwritten.
	 * The other object is an object with values that will override this one if they exist.
	 *
	 * @param jsonObject The object to potentially override values contained within this object.
	 */
	@Override
	public synchronized void mergeFrom(@NonNull final JsonObject2 jsonObject)
	{
		// The other object is read through its raw JSONObject without taking its lock.
		final JsonObjectWrapper otherWrapper = new JsonObjectWrapper(jsonObject.toJSONObject());

		final Iterator<String> keys = otherWrapper.jsonObject.keys();
		while(keys.hasNext() == true) {

			final String key = keys.next();
			final Object rawValue = otherWrapper.readValue(key);
			if(rawValue == null) {
				continue;
			}

			// When the value read is a JSONObject and an object already exists here, that object
			// is filled key by key instead of replaced. This works only one level deep, since
			// putAll replaces anything below. For example, {"a":{"b":{"x":1},"c":2}} merged with
			// {"a":{"b":{"y":3}}} gives {"a":{"b":{"y":3},"c":2}}. With no existing object, the
			// value is written as is.
			if(rawValue instanceof JSONObject) {
				final JsonObject2 subObject = this.getOrCreateJsonObject(key, false);
				if(subObject != null) {
					subObject.putAll(wrap((JSONObject)rawValue));
					continue;
				}
			}

			this.writeValue(key, rawValue);
		}
	}

	/**
	 * Returns the json value at the key if it exists or null if it doesn't.
	 *
	 * @param key The key to lookup the value with.
	 * @return Null if the key is missing and createNullIfMissing is false, otherwise a valid json value wrapper.
	 */
	@Nullable
	@Contract(pure = true, value = "_, true -> !null")
	@Override public synchronized JsonValue getJsonValue(@NonNull final String key, final boolean createNullIfMissing)
	{
		final Object rawValue = readValue(key);
		// With createNullIfMissing true, a missing key becomes the null value and looks the same
		// as a key explicitly set to null.
		if(rawValue == null && createNullIfMissing == false) {
			return null;
		}
		return JsonValueWrapper.wrap(rawValue);
	}

	@Contract(pure = true)
	@Override
	public synchronized boolean isNull(@NonNull final String key)
	{
		final Object rawValue = readValue(key);
		// True both for a missing key and for a stored JSON null; has() separates the two.
		return rawValue == null || rawValue == JsonValueWrapper.NULL_VALUE;
	}

	@Contract(pure = true)
	@Override
	public synchronized boolean matchesAll(@NonNull final JsonObject2 jsonObject)
	{
		// Only the other object's keys are checked. Extra keys here are ignored, and an empty
		// other object always matches.
		final JsonObjectWrapper otherWrapper = new JsonObjectWrapper(jsonObject.toJSONObject());

		final Iterator<String> keys = otherWrapper.jsonObject.keys();
		while(keys.hasNext() == true) {

			final String key = keys.next();
			final Object rawValue = otherWrapper.readValue(key);
			if(rawValue == null || valueEquals(key, rawValue) == false) {
				return false;
			}
		}
		return true;
	}

	@Override
	public synchronized boolean setNull(@NonNull final String key)
	{
		// The key stays present, so afterwards has() returns true while isNull() is also true.
		return writeValue(key, JsonValueWrapper.NULL_VALUE);
	}

	/**
	 * Provides a new independent deep copy of the data.
	 *
	 * @return An independent json wrapper containing this json value.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public synchronized JsonObject2 copy()
	{
		// The deep copy is a round trip through text, so nothing is shared with the original. If
		// serialization fails, parse() yields an empty object rather than null.
		return JsonObjectWrapper.parse(jsonObject.toString());
	}

	@Override
	public synchronized boolean putLong(@NonNull final String key, final long value)
	{
		return writeValue(key, value);
	}

	@Override
	public synchronized boolean putJsonObject(@NonNull final String key, @NonNull final JsonObject2 value)
	{
		return writeValue(key, value);
	}

	@Override
	public synchronized boolean putString(@NonNull final String key, @NonNull final String value)
	{
		return writeValue(key, value);
	}

	@Contract(pure = true)
	@Override
	public synchronized boolean has(@NonNull final String key)
	{
		// JSONObject.has() is true for a key holding JSON null, unlike isNull().
		return jsonObject.has(key);
	}

	/**
	 * @inheritDoc
	 */
	@Contract(pure = true, value = "null -> false")
	@Override
	public synchronized boolean equals(@Nullable final Object other)
	{
		if(this == other) {
			return true;
		}

		if(other == null || getClass() != other.getClass()) {
			return false;
		}

		final JsonObjectWrapper jsonObject = (JsonObjectWrapper)other;

		if(this.length() != jsonObject.length()) {
			return false;
		}

		if(this.length() == 0) {
			return true;
		}

		final Iterator<String> keys = this.jsonObject.keys();
		while(keys.hasNext() == true) {

			final String key = keys.next();
			final Object rawValue = this.readValue(key);
			if(rawValue == null || !jsonObject.valueEquals(key, rawValue)) {
				return false;
			}
		}
		return true;
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean value)
	{
		return JsonUtils.getBoolean(readValue(key), value);
	}

	@Nullable
	@Contract(pure = true, value = "_, true -> !null")
	@Override
	public synchronized JsonObject2 getOrCreateJsonObject(@NonNull final String key, final boolean createIfMissing)
	{
		return JsonUtils.getJsonObject(readValue(key), createIfMissing);
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized JsonArray2 getJsonArrayWithDefault(@NonNull final String key, @Nullable final JsonArray2 value)
	{
		return JsonUtils.getJsonArrayOrDefault(readValue(key), value);
	}

	@Contract(pure = true)
	@Override
	public synchronized int hashCode()
	{
		// Summed over keys only, so insertion order doesn't change the result.
		int hash = 0;
		final Iterator<String> keys = this.jsonObject.keys();
		while(keys.hasNext() == true) {
			hash += keys.next().hashCode();
		}
		return hash;
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized Long getLong(@NonNull final String key, @Nullable final Long value)
	{
		return JsonUtils.getLong(readValue(key), value);
	}

	/**
	 * @inheritDoc
	 */
	@Contract(pure = true)
	@Override
	public synchronized boolean valueEquals(@NonNull final String key, @NonNull final Object value)
	{
		// When the caller passes a JsonValue, the stored value is wrapped the same way first, so
		// both sides compare as wrappers. A missing key then becomes the null value and matches
		// ofNull().
		Object rawValue = readValue(key);

		if(value instanceof JsonValue) {
			rawValue = JsonValueWrapper.wrap(rawValue);
		}

		return JsonUtils.valuesEqual(value, rawValue);
	}

	@Override
	public synchronized boolean putBoolean(@NonNull final String key, final boolean value)
	{
		return writeValue(key, value);
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public synchronized List<String> keys()
	{
		// The list is a snapshot, so later puts and removes don't change it.
		final List<String> keys = new ArrayList<>();

		final Iterator<String> iterator = this.jsonObject.keys();
		while(iterator.hasNext() == true) {
			keys.add(iterator.next());
		}
		return keys;
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized Float getFloat(@NonNull final String key, @Nullable final Float value)
	{
		return JsonUtils.getFloat(readValue(key), value);
	}

	@Contract(pure = true)
	@Override
	public synchronized int length()
	{
		return this.jsonObject.length();
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized JsonObject2 getJsonObjectWithDefault(@NonNull final String key, @Nullable final JsonObject2 value)
	{
		return JsonUtils.getJsonObjectOrDefault(readValue(key), value);
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized String getString(@NonNull final String key, @Nullable final String value)
	{
		return JsonUtils.getString(readValue(key), value);
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized Integer getInt(@NonNull final String key, @Nullable final Integer value)
	{
		return JsonUtils.getInt(readValue(key), value);
	}

	@Nullable
	@Contract(pure = true, value = "_, true -> !null")
	@Override
	public synchronized JsonArray2 getOrCreateJsonArray(@NonNull final String key, final boolean createIfMissing)
	{
		return JsonUtils.getJsonArray(readValue(key), createIfMissing);
	}

	@Nullable
	@Contract(pure = true, value = "_,!null -> !null")
	@Override
	public synchronized Double getDouble(@NonNull final String key, @Nullable final Double value)
	{
		return JsonUtils.getDouble(readValue(key), value);
	}

	@Override
	public synchronized boolean putInt(@NonNull final String key, final int value)
	{
		return writeValue(key, value);
	}

	/**
	 * @param key The key to remove from the data.
	 * @return True if the removal happened, otherwise returns false.
	 */
	@Override
	public synchronized boolean remove(@NonNull final String key)
	{
		// org.json returns the removed value, so a key holding JSON null still counts as removed,
		// while a missing key gives false.
		return jsonObject.remove(key) != null;
	}

	/**
	 * Removes all values from the json object.
	 */
	@Override
	public synchronized void removeAll()
	{
		// Keys are dropped through the iterator, so the same JSONObject instance is emptied, and
		// anyone holding toJSONObject() sees the change.
		final Iterator<String> iterator = jsonObject.keys();
		while(iterator.hasNext() == true) {
			iterator.next();
			iterator.remove();
		}
	}

	/**
	 * Returns the pretty printed json object string.
	 * On failure this will return {}.
	 * As such, you must always consider the returned value is at minimum an empty map.
	 */
	@SuppressWarnings("Duplicates")
	@NonNull
	@Contract(pure = true)
	@Override
	public synchronized String toPrettyString()
	{
		try {
			// Indents by two spaces. org.json escapes "/" as "\/", so without the replace "a/b"
			// would print as "a\/b".
			return jsonObject.toString(2).replace("\\/", "/");
		} catch(final Exception ex) {
			return "{}";
		}
	}

	@Override
	public synchronized boolean putJsonArray(@NonNull final String key, @NonNull final JsonArray2 value)
	{
		return writeValue(key, value);
	}

	/**
	 * @return The internal JSONObject.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public synchronized JSONObject toJSONObject()
	{
		// This is the live instance, not a copy, so changes made through it skip this wrapper's
		// lock.
		return jsonObject;
	}

	/**
	 * Returns the json object string or "{}" on failure.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public synchronized String toString()
	{
		// On Android, JSONObject.toString() returns null instead of throwing when the content
		// can't be encoded. Unlike toPrettyString, slashes stay escaped here.
		final String jsonString = jsonObject.toString();
		if(jsonString == null) {
			return "{}";
		}
		return jsonString;
	}

	@NonNull
	@Override
	public synchronized JsonValue toJsonValue()
	{
		// Wraps this live object, so later changes show through the returned value.
		return JsonValueWrapper.ofJsonObject(this);
	}

	@Override
	public synchronized boolean putDouble(@NonNull final String key, final double value)
	{
		return writeValue(key, value);
	}

	@Override
	public synchronized boolean putFloat(@NonNull final String key, final float value)
	{
		return writeValue(key, value);
	}

	/**
	 * Returns a new json object that contains the values of the other json object that are missing
	 * from or differ in this json object.
	 *
	 * @param other The other object to diff this json object with.
	 * @return A new json object that represents the difference between the two objects.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public synchronized JsonObject2 difference(@NonNull final JsonObject2 other)
	{
		// Only the other object's keys are visited, so keys present only here are never reported,
		// and the diff holds the other side's values. For example, this {"a":1,"b":2} and other
		// {"a":1,"b":3,"c":4} give {"b":3,"c":4}.
		final JsonObjectWrapper diffObject = new JsonObjectWrapper(new JSONObject());
		final JsonObjectWrapper otherWrapper = new JsonObjectWrapper(other.toJSONObject());

		final Iterator<String> keys = otherWrapper.jsonObject.keys();
		while(keys.hasNext() == true) {

			final String key = keys.next();
			final Object rawValue = otherWrapper.readValue(key);

			if(rawValue != null && valueEquals(key, rawValue) == false) {
				diffObject.writeValue(key, rawValue);
			}
		}

		return diffObject;
	}

	/**
	 * Inserts all json values from #other into this object.
	 * This differs from mergeFrom, which merges nested json objects instead of replacing them.
	 *
	 * @param other The values to copy into this object.
	 */
	@Override
	public synchronized void putAll(@NonNull final JsonObject2 other)
	{
		// Nested objects are replaced whole, never merged, and keys absent from other are left
		// untouched.
		final JsonObjectWrapper otherWrapper = new JsonObjectWrapper(other.toJSONObject());

		final Iterator<String> keys = otherWrapper.jsonObject.keys();
		while(keys.hasNext() == true) {

			final String key = keys.next();
			final Object rawValue = otherWrapper.readValue(key);
			if(rawValue == null) {
				continue;
			}
			this.writeValue(key, rawValue);
		}
	}

	@Override
	public synchronized boolean putValue(@NonNull final String key, @NonNull final JsonValue jsonValue)
	{
		return writeValue(key, jsonValue.getValue());
	}
}
