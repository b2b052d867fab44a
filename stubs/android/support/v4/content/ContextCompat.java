// Stand-in for the support-library class that the served SmartRefreshLayout 2.1.0 (built against the support library) names: the AndroidX class under its old name.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
