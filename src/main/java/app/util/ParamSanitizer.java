package app.util;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.a_2;

import app.json.JsonObject2;
import app.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * Defines methods that independently verify the value of a parameter and the length of any
 * allowed array or object to ensure the value does not exceed the set limits.  A logger is required
 * to identify the name of each parameter and to identify if a sanitized value was returned instead.
 */
@AnyThread
public final class ParamSanitizer
{
    /**
     * Ensures the length of the {@link JsonObject2} does not exceed the maxLength, items with
     * null, blank or empty values are removed and keys longer than maxKeyLength are truncated.
     * In the case that the sanitized item is different than the original it will be logged.
     *
     * @param object       The value to sanitize.
     * @param maxLength    The max allowed length.
     * @param allowNull    True if this value supports null, false otherwise.
     * @param maxKeyLength The max number of characters the key is allowed to have.
     * @param logger       The logger responsible for logging.
     * @param tag          What module is being sanitized.
     * @param name         The name of the parameter being sanitized.
     * @return The sanitized {@link JsonObject2} or null if it needs omitted.
     */
    public static @Nullable JsonObject2 sanitizeObject(
            @Nullable final JsonObject2 object,
            int maxLength,
            boolean allowNull,
            int maxKeyLength,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // An empty object is treated the same as null, so with allowNull false it is logged as
        // missing and omitted.
        JsonObject2 output = object != null && object.length() > 0 ? object.copy() : null;

        // Enforce allowNull restrictions.
        if (!allowNull && output == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            return null;
        }

        // A maxLength of zero or less means no length limit. The count is enforced before empty
        // values are removed below, so the result can end up shorter than maxLength.
        if (output != null && maxLength > 0 && output.length() > maxLength) {
            // Trim extra values from length.
            final List<String> keys = output.keys();
            int i = keys.size() - 1;
            // Each pass drops one key, walking back from the end of the key order. With 5 keys and
            // maxLength 3, keys[4] and keys[3] are removed. One truncation is logged for the whole
            // object.
            while (output.length() > maxLength) {
                // Drop the last items, and resume at the tail.
                final String key = keys.get(i);
                output.remove(key);
                i -= 1;
            }

            // Log the truncation.
            logger.y(tag, name, maxLength);
        }

        // Keys are read after trimming, so only the entries that were kept get checked here.
        if (output != null) {
            // Sanitize individual object values.
            final List<String> keys = output.keys();
            for (int i = 0; i < keys.size(); i += 1) {
                final String key = keys.get(i);
                final JsonValue value = output.getJsonValue(key, false);

                // Null, blank or empty values are removed regardless of allowNull.
                if (value != null &&
                        !value.isNull() &&
                        !(value.isString() && StringUtils.isBlank(value.asString())) &&
                        !(value.isJsonObject() && value.asJsonObject().length() == 0) &&
                        !(value.isJsonArray() && value.asJsonArray().length() == 0)) {
                    // Ensure keys do not run too high.
                    if (maxKeyLength > 0 && key.length() > maxKeyLength) {
                        // Key needs truncated.
                        output.remove(key);
                        // The value is re-added under the shortened key. For example, "abcdef"
                        // with maxKeyLength 3 becomes "abc". The log names the original full key.
                        output.setJsonValue(StringUtils.truncate(key, maxKeyLength), value);

                        // Log the truncation.
                        logger.y(tag, name + "." + key, maxKeyLength);
                    }
                } else {
                    // Item must be removed.
                    output.remove(key);

                    // Log the removed value.
                    logger.s(tag, name + "." + key, null);
                }
            }
        }

        // Item passed checks.
        return output;
    }

    /**
     * Ensures the length of the {@link String} array does not exceed maxLength, and each item
     * in the array is valid. Also indicates if null items in list are a problem. In the case
     * that the sanitized item is different than the original it will be logged.
     *
     * @param value          The value to sanitize.
     * @param maxCount       The max number of items.
     * @param allowNull      True if this value supports null, false otherwise.
     * @param maxItemLength  The max allowed item length.
     * @param allowNullItems True if this value supports null item, false otherwise.
     * @param logger         The logger responsible for logging.
     * @param tag            What module is being sanitized.
     * @param name           The name of the parameter being sanitized.
     * @return The sanitized array, or null if it needs omitted.
     */
    public static @Nullable String[] sanitizeStringArray(
            @Nullable final String[] value,
            int maxCount,
            boolean allowNull,
            int maxItemLength,
            boolean allowNullItems,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // An empty array is treated as null. It is wrapped in an ArrayList because Arrays.asList
        // is fixed-size and cannot remove items.
        List<String> output = value != null && value.length > 0 ? new ArrayList<>(
            Arrays.asList(value)) : null;

        // Enforce allowNull restrictions.
        if (!allowNull && output == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            return null;
        }

        // A maxCount of zero or less means no limit. Otherwise the first maxCount items are kept.
        if (output != null && maxCount > 0 && output.size() > maxCount) {
            // Trim extra values from length.
            while (output.size() > maxCount) {
                // Drop the last item.
                output.remove(output.size() - 1);
            }

            // Log the truncation.
            logger.y(tag, name, maxCount);
        }

        if (output != null) {
            // Sanitize individual value items.
            final ListIterator<String> items = output.listIterator();
            // i counts positions in the trimmed list, including items removed below, so a logged
            // name such as "tags[2]" matches the input index.
            int i = 0;
            while (items.hasNext()) {
                final String item = items.next();
                final String itemName = name + "[" + (i++) + "]";

                // Blank items count as null here. An item is dropped only when it comes back null
                // and null items are not allowed; with allowNullItems true it stays in place.
                final String sanitized =
                        sanitizeString(item, maxItemLength, allowNullItems, logger, tag, itemName);
                if (sanitized ==
                        null &&
                        !allowNullItems) {
                    // Item must be destroyed.
                    items.remove();
                } else if (sanitized != null) {
                    items.set(sanitized);
                }
            }
        }

        // Item passed checks.
        return (output != null) ? output.toArray(new String[0]) : null;
    }

    /**
     * Ensures the {@link Uri} is present when null is not allowed.
     * A missing value that is required will be logged.
     *
     * @param value     The value to sanitize.
     * @param allowNull True if this value supports null, false otherwise.
     * @param logger    The logger responsible for logging.
     * @param tag       What module is being sanitized.
     * @param name      The name of the parameter being sanitized.
     * @return The sanitized value, or null if it needs omitted.
     */
    public static @Nullable Uri sanitizeUri(
            @Nullable Uri value,
            boolean allowNull,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // Enforce allowNull restrictions.
        if (!allowNull && value == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            // Only a missing required value is logged. Otherwise the Uri is returned as given.
            return null;
        }

        // Item passed checks.
        return value;
    }

    /**
     * Returns the value unchanged. Only a required null is logged, and then null is returned.
     */
    public static @Nullable Boolean sanitizeBoolean(
            @Nullable final Boolean value,
            boolean allowNull,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // Enforce allowNull restrictions.
        if (!allowNull && value == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            return null;
        }

        // Item passed checks.
        return value;
    }

    /**
     * Returns the value unchanged. Only a required null is logged, and then null is returned.
     */
    public static @Nullable Date sanitizeDate(
            @Nullable final Date value,
            boolean allowNull,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // Enforce allowNull restrictions.
        if (!allowNull && value == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            return null;
        }

        // Item passed checks.
        return value;
    }

    /**
     * Ensures the {@link Double} is not NaN and is present when null is not allowed.
     * A missing value that is required will be logged.
     *
     * @param value     The value to sanitize.
     * @param allowNull True if this value supports null, false otherwise.
     * @param logger    The logger responsible for logging.
     * @param tag       What module is being sanitized.
     * @param name      The name of the parameter being sanitized.
     * @return The sanitized value, or null if it needs omitted.
     */
    public static @Nullable Double sanitizeDouble(
            @Nullable Double value,
            boolean allowNull,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // NaN values are not valid.
        value = value != null && value.isNaN() ? null : value;

        // Enforce allowNull restrictions.
        if (!allowNull && value == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            // A NaN was already turned into null above, so a required NaN is logged as missing.
            return null;
        }

        // Item passed checks.
        return value;
    }

    /**
     * Ensures the length of the {@link String} does not exceed the maxLength and must be valid.
     * In the case that the sanitized item is different than the original it will be logged.
     *
     * @param value         The value to sanitize.
     * @param maxLength     The max allowed length.
     * @param allowNull     True if this value supports null, false otherwise.
     * @param logger        The logger responsible for logging.
     * @param tag           What module is being sanitized.
     * @param name          The name of the parameter being sanitized.
     * @return The sanitized value, or null if it needs omitted.
     */
    public static @Nullable String sanitizeString(
            @Nullable String value,
            int maxLength,
            boolean allowNull,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // Blank strings are treated as null.
        value = StringUtils.isBlank(value) ? null : value;

        // Enforce allowNull restrictions.
        if (!allowNull && value == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            // Whitespace-only input was turned into null above, so a required "  " is logged as
            // missing, not as truncated.
            return null;
        }

        // A maxLength of zero or less disables the limit. For example, "abcdef" with maxLength 4
        // becomes "abcd" and the truncation is logged.
        if (value != null && maxLength > 0 && value.length() > maxLength) {
            // It's too big.
            value = value.substring(0, maxLength);

            // Trimmed length.
            logger.y(tag, name, maxLength);
        }

        // Item passed checks.
        return value;
    }

    /**
     * Ensures the {@link Long} is present when null is not allowed.
     * A missing value that is required will be logged.
     *
     * @param value     The value to sanitize.
     * @param allowNull True if this value supports null, false otherwise.
     * @param logger    The logger responsible for logging.
     * @param tag       What module is being sanitized.
     * @param name      The name of the parameter being sanitized.
     * @return The sanitized value, or null if it needs omitted.
     */
    public static @Nullable Long sanitizeLong(
            @Nullable final Long value,
            boolean allowNull,
            @NonNull final a_2 logger,
            @NonNull final String tag,
            @NonNull final String name)
    {
        // Enforce allowNull restrictions.
        if (!allowNull && value == null) {
            // Null is not allowed here, log the omission.
            logger.s(tag, name, null);
            return null;
        }

        // Item passed checks.
        return value;
    }
}
