package app.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

import org.jetbrains.annotations.Contract;

/**
 * Static string helpers. The constructor is public but unused here.
 */
@AnyThread
public final class StringUtils
{
    /**
     * @hide
     */
    @SuppressWarnings("WeakerAccess")
    public StringUtils() {}

    /**
     * Gets the UTF8 charset, or the platform default if UTF8 is unsupported.
     */
    public static @NonNull Charset getUtf8Charset() {
        // Returns the platform default only if UTF-8 is not available.
        if (Charset.isSupported("UTF-8")) {
            return Charset.forName("UTF-8");
        } else {
            // Fall back to system default.
            return Charset.defaultCharset();
        }
    }

    /**
     * Checks if the provided {@link String} is blank.
     */
    @SuppressWarnings("WeakerAccess")
    @Contract("null -> true")
    public static boolean isBlank(@Nullable final String value) {
        // trim() strips every char up to U+0020, so input made only of spaces or control chars
        // counts as blank.
        return value == null || value.trim().isEmpty();
    }

    /**
     * Replaces a character in a string at the given index.
     *
     * @param source     The {@link String} source.
     * @param index      The index to replace.
     * @param characater The character to set at the index.
     * @return A new {@link String} created from the original {@link String}
     * with the character from the given position replaced.
     */
    public static @NonNull String replaceCharAt(
            @NonNull String source,
            int index,
            char characater)
    {
        // An index outside the source length throws StringIndexOutOfBoundsException.
        final StringBuilder builder = new StringBuilder(source);
        builder.setCharAt(index, characater);
        return builder.toString();
    }

    /**
     * Reduces a string to a fixed character max limit.
     */
    public static @NonNull String truncate(@NonNull final String value, int size) {
        // Max size bounded minimum of 0.
        size = Math.max(0, size);

        // Reduce value to max size.
        return value.length() > size ? value.substring(0, size) : value;
    }
}
