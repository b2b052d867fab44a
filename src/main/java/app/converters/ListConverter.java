package app.converters;

import io.ktor.util.converters.DataConversionException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import y6.b_2;

/** Converts between a list of string values and a typed value. */
public interface ListConverter {
	/**
	 * Converts string values to a typed value.
	 *
	 * @param values string values to be converted.
	 * @param context context for this conversion.
	 *
	 * @return the converted value, or `null`.
	 *
	 * @throws DataConversionException if the values couldn't be converted.
	 */
	public abstract @Nullable Object encode(@NotNull final List<String> values, @NotNull final b_2 context) throws DataConversionException;

	/**
	 * Converts a typed value to a list of string values.
	 *
	 * @param value value to be converted.
	 *
	 * @return the list of string values.
	 *
	 * @throws DataConversionException if the value couldn't be converted.
	 */
	public abstract @NotNull List<String> decode(@Nullable final Object value) throws DataConversionException;

}
