/*
 * Converts a java.nio byte order into the matching Ktor byte order value through one private
 * mapping.
 */
package byteorder;

import io.ktor.utils.io.core.ByteOrder;

public final class ByteOrderConvertersKt {

    public static final ByteOrder toKtorByteOrder(java.nio.ByteOrder bo) {
        return mapByteOrder(bo);
    }

    private static final ByteOrder mapByteOrder(java.nio.ByteOrder order) {
        // Identity check against BIG_ENDIAN; any other argument, including null, falls through to
        // little-endian.
        if (order == java.nio.ByteOrder.BIG_ENDIAN) {
            return ByteOrder.BIG_ENDIAN;
        }
        return ByteOrder.LITTLE_ENDIAN;
    }
}
