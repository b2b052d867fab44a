/*
 * Passes six objects, in argument order, as one array to l4_2.a and returns the List it gives
 * back.
 */
package app.collections;

import io.bidmachine.l4_2;

import java.util.List;

public final class ListFactory {

    public static List toList(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        return l4_2.a(new Object[]{obj1, obj2, obj3, obj4, obj5, obj6});
    }
}
