package app.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines methods that help encode a list of numeric values into a string representable bitmask
 * where each comma separated value holds the next 32 bits (0th-31st, 32nd-63rd...etc).
 */
@AnyThread
public final class BitmaskEncoder
{
    /**
     * Sets bit i%32 in word i/32 for each value, growing bits as needed. Duplicate values have no
     * extra effect because of the OR.
     */
    private static void fillBits(
            @SuppressWarnings("NullableProblems") final List<Integer> values,
            @SuppressWarnings("NullableProblems") final List<Long> bits)
    {
        for (int i : values) {
            // For example, 33 gives offset 1 and bit 1, so word 1 gets value 2.
            final int offset = i / 32;
            final int bit = i % 32;
            // Uses a long shift so that bit 31 gives 2147483648 rather than a negative int.
            final long input = (1L << bit);

            // Expand the container if needed.
            while (offset >= bits.size()) {
                // Gaps are padded with zero words so that each word stays at its own index.
                bits.add((long) 0);
            }

            // Add the toggle effect.
            bits.set(offset, input | bits.get(offset));
        }
    }

    /**
     * Encodes the provided list of values into a comma separated list of longs where
     * the input list represents which bits are set.
     * 0 = bit 0 in first long set. 33 means bit 1 in second long set.... etc
     * Returns "0" if nothing provided.
     */
    public static String encode(
            @SuppressWarnings("NullableProblems") @NonNull final List<Integer> values)
    {
        final List<Long> store = new ArrayList<>();
        fillBits(values, store);

        // An empty list gives "0". [0, 33] gives "1,2".
        if (store.isEmpty()) {
            // Generate a default.
            return "0";
        } else {
            // Build comma separated list.
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < store.size(); i += 1) {
                builder.append(store.get(i));
                if (i < (store.size() - 1)) {
                    // Next item.
                    builder.append(",");
                }
            }
            return builder.toString();
        }
    }
}
