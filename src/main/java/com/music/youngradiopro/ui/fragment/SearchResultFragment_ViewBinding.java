/*
 * Binds four views from an inflated layout into a fragment's fields, then clears those fields in
 * unbind; unbind works once after construction and throws on a repeat call.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class SearchResultFragment_ViewBinding implements Unbinder {

    private SearchResultFragment target;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment searchResultFragment, View view) {
        this.target = searchResultFragment;
        // Each lookup searches the given root view by resource id and casts to the requested type;
        // the quoted field name labels the error if the view is absent.
        searchResultFragment.mRecyclerview = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
        searchResultFragment.mSwipeLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        searchResultFragment.mLayoutLoading = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.dFUO, "field 'mLayoutLoading'", RelativeLayout.class);
        // error is taken as a plain View, so no cast is applied.
        searchResultFragment.error = Utils.findRequiredView(view, R.id.dljU, "field 'error'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment searchResultFragment = this.target;
        if (searchResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the guard above.
        this.target = null;
        searchResultFragment.mRecyclerview = null;
        searchResultFragment.mSwipeLayout = null;
        searchResultFragment.mLayoutLoading = null;
        searchResultFragment.error = null;
    }
}
