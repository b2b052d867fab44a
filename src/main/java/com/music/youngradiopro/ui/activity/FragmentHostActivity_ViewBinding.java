/*
 * Binds the views of a FragmentHostActivity layout into that activity's fields and clears them
 * again. The constructor looks up a toolbar, a search box, a download icon and two text views by
 * resource id, and unbind() sets those fields back to null. Each binding can be unbound only once;
 * a second call throws.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.SearchEditText;
public class FragmentHostActivity_ViewBinding implements Unbinder {
    private FragmentHostActivity target;

    @UiThread
    public FragmentHostActivity_ViewBinding(FragmentHostActivity target) {
        // With no explicit root, the lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FragmentHostActivity_ViewBinding(FragmentHostActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'toolbar'", Toolbar.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.djhk, "field 'et_search'", SearchEditText.class);
        target.iv_search_downdoad = Utils.findRequiredView(source, R.id.dBHJ, "field 'iv_search_downdoad'");
        target.tv_search_context = Utils.findRequiredViewAsType(source, R.id.dKiK, "field 'tv_search_context'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.deMn, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentHostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind() fails the null check
        // above.
        this.target = null;

        target.toolbar = null;
        target.et_search = null;
        target.iv_search_downdoad = null;
        target.tv_search_context = null;
        target.tv_cancel = null;
    }
}
