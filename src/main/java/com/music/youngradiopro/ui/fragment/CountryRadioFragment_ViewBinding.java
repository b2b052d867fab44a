/*
 * Binds the fragment's refresh layout, list, progress view and retry button from an inflated view,
 * and routes retry-button taps to the fragment's retryClick. The constructor fills the fragment's
 * fields, and unbind clears them and detaches the click listener; each binding can be unbound only
 * once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CountryRadioFragment_ViewBinding implements Unbinder {
    private CountryRadioFragment fragment;
    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View retryView;

    @UiThread
    public CountryRadioFragment_ViewBinding(CountryRadioFragment target, View source) {
        this.fragment = target;
        target.smartRefreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcyv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
        target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
        // Looked up once and reused both for the button field and as the click target.
        View view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = (Button) Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
        this.retryView = view;
        // The debouncing listener collapses rapid repeated taps so retryClick is not fired several
        // times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.retryClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CountryRadioFragment target = this.fragment;
        // A null fragment means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target != null) {
            this.fragment = null;
            target.smartRefreshLayout = null;
            target.rcyv = null;
            target.ly_progress = null;
            target.btnRetry = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
