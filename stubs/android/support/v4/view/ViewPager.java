// Stand-in for the support-library class that the served SmartRefreshLayout 2.1.0 (built against the support library) names: the AndroidX class under its old name.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
