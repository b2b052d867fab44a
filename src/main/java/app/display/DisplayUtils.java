/*
 * Converts density-independent pixels to physical pixels and reads the screen width, both from the
 * context's display metrics.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    public static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.625
        // gives 26.75, which becomes 27.
        return (int) (dp * density + 0.5);

    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
