package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.JsonUtils;

import com.kochava.core.json.internal.JsonType;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * A json value wrapper to help normalize json serialization.
 * <p>
 * Normalizes JSON.NULL wrapping and default values.
 * If a value can't be converted, the as-methods default to 0, false, 0.0 or "" instead of throwing an
 * exception.
 * <p>
 * The constants should be used along with a reference compare when dealing with invalid and
 * null values.
 */
@AnyThread
public final class JsonValueWrapper
	implements JsonValue
{
	/**
	 * This is org.json's own null sentinel, so a stored JSON null can be matched with a reference
	 * compare.
	 */
	@SuppressWarnings("QuestionableName")
	@NonNull
	public static final Object NULL_VALUE = JSONObject.NULL;

	/**
	 * A private identity object with no JSON meaning. Every invalid wrapper holds this same
	 * instance, so only a reference compare tells it apart.
	 */
	@SuppressWarnings("QuestionableName")
	@NonNull
	public static final Object INVALID_MARKER = new Object();

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofBoolean(final boolean value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofDouble(final double value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofFloat(final float value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofInt(final int value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "-> new")
	public static JsonValue ofInvalid()
	{
		return new JsonValueWrapper(INVALID_MARKER);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofJsonArray(@NonNull final JsonArray2 value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofJsonObject(@NonNull final JsonObject2 value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofLong(final long value)
	{
		return new JsonValueWrapper(value);
	}

	@NonNull
	@Contract(pure = true, value = "-> new")
	public static JsonValue ofNull()
	{
		return new JsonValueWrapper(NULL_VALUE);
	}

	/**
	 * Wraps the object as a json value.
	 * Null and json null become the null value, invalid types become the invalid marker.
	 */
	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue wrap(@Nullable final Object object)
	{
		final JsonType type = JsonType.getType(object);

		// A Java null and a JSON null both collapse to NULL_VALUE, so callers never see two kinds
		// of null.
		if(object == null || type == JsonType.Null) {
			return new JsonValueWrapper(NULL_VALUE);
		}

		// The offending object is dropped here, and getValue() then returns the marker instead of
		// the input.
		if(type == JsonType.Invalid) {
			return new JsonValueWrapper(INVALID_MARKER);
		}

		return new JsonValueWrapper(object);
	}

	/**
	 * <p>Attempts to parse the json string as a jsonObject, if it fails it tries to parse it as a jsonArray.
	 * If it still fails, it will return a valid jsonValue with the string value of the input string.</p>
	 *
	 * <p>This method will never fail and return a valid JsonValue.</p>
	 *
	 * @param jsonString The string to parse
	 * @return The json value representation of the string
	 */
	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue parse(@NonNull final String jsonString)
	{
		// The order matters. With false, each parser returns null on failure, so the next attempt
		// runs. With true, the object parser would always succeed, and arrays and plain strings
		// would never be reached. Text like "abc" or "42" ends up as a string value, never as a
		// number.
		final JsonObject2 jsonObject = JsonObjectWrapper.parseSafe(jsonString, false);
		if(jsonObject != null) {
			return ofJsonObject(jsonObject);
		}

		final JsonArray2 jsonArray = JsonArrayParser.parseSafe(jsonString, false);
		if(jsonArray != null) {
			return ofJsonArray(jsonArray);
		}

		return ofString(jsonString);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static JsonValue ofString(@NonNull final String string)
	{
		return new JsonValueWrapper(string);
	}

	private final Object value;

	/**
	 * Every factory passes a non-null object, and wrap() maps null to NULL_VALUE first.
	 */
	private JsonValueWrapper(@NonNull final Object object)
	{
		if(object == null) {
			throw new IllegalArgumentException("Argument cannot be null");
		}

		this.value = object;
	}

	/**
	 * The as-methods never throw. A value that can't be converted yields the fixed default passed
	 * here.
	 */
	@Contract(pure = true)
	@Override
	public boolean asBoolean()
	{
		return JsonUtils.getBoolean(value, false);
	}

	@Contract(pure = true)
	@Override
	public double asDouble()
	{
		return JsonUtils.getDouble(value, 0.0);
	}

	@Contract(pure = true)
	@Override
	public float asFloat()
	{
		return JsonUtils.getFloat(value, 0.0f);
	}

	@Contract(pure = true)
	@Override
	public int asInt()
	{
		return JsonUtils.getInt(value, 0);
	}

	@Contract(pure = true)
	@Override
	public long asLong()
	{
		return JsonUtils.getLong(value, 0L);
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public String asString()
	{
		return JsonUtils.getString(value, "");
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public JsonType getType()
	{
		// The type is derived from the held value on every call rather than stored.
		return JsonType.getType(value);
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public Object getValue()
	{
		return value;
	}

	@Contract(pure = true)
	@Override
	public boolean isBoolean()
	{
		return getType() == JsonType.Boolean;
	}

	@Contract(pure = true)
	@Override
	public boolean isNull()
	{
		return getType() == JsonType.Null;
	}

	@Contract(pure = true)
	@Override
	public boolean isJsonArray()
	{
		return getType() == JsonType.JsonArray;
	}

	@Contract(pure = true)
	@Override
	public boolean isJsonObject()
	{
		return getType() == JsonType.JsonObject;
	}

	@Contract(pure = true)
	@Override
	public boolean isString()
	{
		return getType() == JsonType.String;
	}

	@Contract(pure = true)
	@Override
	public boolean isValid()
	{
		return getType() != JsonType.Invalid;
	}

	@Contract(pure = true)
	@Override
	public boolean isNumber()
	{
		final JsonType type = getType();
		return type == JsonType.Double ||
				type == JsonType.Float ||
				type == JsonType.Long ||
				type == JsonType.Int;
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public JsonArray2 asJsonArray()
	{
		// Passing true asks for a fresh array when the value is not one, so the result is never
		// null.
		return JsonUtils.getJsonArray(value, true);
	}

	@SuppressWarnings("ConditionalBreakInInfiniteLoop")
	@NonNull
	@Contract(pure = true)
	@Override
	public JsonObject2 asJsonObject()
	{
		return JsonUtils.getJsonObject(value, true);
	}

	@Contract(pure = true, value = "null -> false")
	@Override
	public boolean equals(@Nullable final Object other)
	{
		if(this == other) {
			return true;
		}

		if(other == null || getClass() != other.getClass()) {
			return false;
		}

		final JsonValueWrapper jsonValue = (JsonValueWrapper)other;

		// Values of different types are never equal, even where the raw values would compare
		// equal.
		final JsonType type = getType();
		if(type != jsonValue.getType()) {
			return false;
		}

		// All null wrappers equal each other, and so do all invalid wrappers, because each kind
		// holds one shared sentinel.
		if(type == JsonType.Invalid || type == JsonType.Null) {
			return true;
		}
		return JsonUtils.valuesEqual(this.value, jsonValue.value);
	}

	@Contract(pure = true)
	@Override
	public int hashCode()
	{
		final JsonType type = getType();
		// An object hashes like its wrapper, independent of key order, as equals is.
		if(type == JsonType.JsonObject) {
			return asJsonObject().hashCode();
		}
		// Invalid hashes a fixed word, and the type is appended. Equal wrappers get equal hashes,
		// while a string and a number with the same text, such as "1" and 1, hash different
		// inputs.
		return (((type == JsonType.Invalid) ? "invalid" : this.value.toString()) + type).hashCode();
	}

	@NonNull
	@Override
	public String toString()
	{
		// The invalid marker has no meaningful string form of its own
		if(getType() == JsonType.Invalid) {
			return "invalid";
		}

		return this.value.toString();
	}
}
