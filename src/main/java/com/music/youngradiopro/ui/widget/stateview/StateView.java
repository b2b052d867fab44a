/*
 * Each show call clears the overlay, inflates the chosen layout into it, makes it visible and
 * brings it to the front; showContent only hides it. Set each layout id before its matching show
 * call, since show inflates whatever id is stored.
 */
package com.music.youngradiopro.ui.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An overlay put over a page's root that shows the empty, retry or loading layout in place of the
 * content; a tap on the retry layout calls the OnRetryClickListener.
 */
public class StateView extends FrameLayout {
    private int emptyResource;
    private int retryResource;
    private int loadingResource;
    private OnRetryClickListener onRetryClickListener;

    public interface OnRetryClickListener {
        /**
         * The default forwards to onRetry, so an implementer may override either one.
         */
        default void onRetryClick() {
            onRetry();
        }

        default void onRetry() {
        }
    }

    public StateView(Context context) {
        super(context);
        // Hidden until a state is shown, so the content stays in view.
        setVisibility(GONE);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Adds a StateView over the given root (or over the view's parent when it is no ViewGroup). */
    public static StateView inject(View root) {
        // root must be a ViewGroup or sit inside one, or the cast fails. The overlay goes in as
        // the last child at full size.
        ViewGroup parent = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) root.getParent();
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public static StateView attach(View root) {
        return inject(root);
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    /**
     * Hides the overlay; the last state layout stays inside it until the next show.
     */
    public void showContent() {
        setVisibility(GONE);
    }

    public View showEmpty() {
        return show(emptyResource);
    }

    public View showLoading() {
        return show(loadingResource);
    }

    public View showRetry() {
        View view = show(retryResource);
        // A new listener is set each time the retry layout is inflated. When a retry listener is
        // set, a tap switches to loading before calling it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    showLoading();
                    onRetryClickListener.onRetryClick();
                }
            }
        });
        return view;
    }

    private View show(int layout) {
        // Only one state layout is held at a time.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        setVisibility(VISIBLE);
        // Raises the overlay above siblings added after it.
        bringToFront();
        return view;
    }
}
