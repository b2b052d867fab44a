// Stand-in for the support-library class that the served SmartRefreshLayout 2.1.0 (built against the support library) names: the AndroidX class under its old name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
