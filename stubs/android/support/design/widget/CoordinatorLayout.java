// Stand-in for the support-library class that the served SmartRefreshLayout 2.1.0 (built against the support library) names: the AndroidX class under its old name.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
