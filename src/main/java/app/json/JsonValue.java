package app.json;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonType;

/**
 * A read-only view of one JSON value. The as-methods convert without throwing, and the object and
 * array forms always return a usable container, so callers only need the is-methods when the
 * difference matters.
 */
@AnyThread
public interface JsonValue
{
	/**
	 * Converts this value with getValue() to a boolean.
	 */
	boolean asBoolean();

	/**
	 * Converts this value with getValue() to a double.
	 */
	double asDouble();

	/**
	 * Converts this value with getValue() to a float.
	 */
	float asFloat();

	/**
	 * Converts this value with getValue() to a int.
	 */
	int asInt();

	/**
	 * Converts this value with getValue() to a long.
	 */
	long asLong();

	/**
	 * Converts this value with getValue() to a String.
	 */
	@NonNull
	String asString();

	/**
	 * Returns the type derived from getValue()
	 */
	@NonNull
	JsonType getType();

	/**
	 * Returns the underlying json value object
	 */
	@NonNull
	Object getValue();

	/**
	 * Returns true if getType() == Boolean.
	 */
	boolean isBoolean();

	/**
	 * Returns true if getType() == Null.
	 */
	boolean isNull();

	/**
	 * Returns true if getType() == JsonArray.
	 * If false, call asJsonArray() to get the valid array version.
	 */
	boolean isJsonArray();

	/**
	 * Returns true if getType() == JsonObject.
	 * If false, call asJsonObject() to get the valid object version.
	 */
	boolean isJsonObject();

	/**
	 * Returns true if getType() == String.
	 */
	boolean isString();

	/**
	 * Returns true if getType() == Double or getType() == Float or getType() == Long or getType() == Int.
	 */
	boolean isNumber();

	/**
	 * Returns true if getType() != Invalid.
	 */
	boolean isValid();

	/**
	 * Returns the underlying object as a valid JsonArray.
	 */
	@NonNull
	JsonArray2 asJsonArray();

	/**
	 * Returns the underlying object as a valid JsonObject.
	 */
	@NonNull
	JsonObject2 asJsonObject();

	/**
	 * @inheritDoc
	 */
	@NonNull
	String toString();
}
