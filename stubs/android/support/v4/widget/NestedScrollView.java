// Stand-in for the support-library class that the served SmartRefreshLayout 2.1.0 (built against the support library) names: the AndroidX class under its old name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
