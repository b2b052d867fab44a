/*
 * A BottomSheetDialog that opens at full screen height. In onCreate it takes the material
 * library's sheet container, sets it expanded, skips the collapsed state so dragging down hides it
 * instead of stopping at a peek height, and sets its height to AppUiUtils.getScreenHeight.
 */
package com.music.youngradiopro.ui.player;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;

public class LoadingDialog extends BottomSheetDialog {
    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // design_bottom_sheet is the container the material BottomSheetDialog creates. If it is
        // not found, the sheet keeps its default behavior.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            behavior.setHideable(true);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            if (params != null) {
                params.height = AppUiUtils.getScreenHeight(getContext());
            }
            // The params are reassigned so that the changed height takes effect on the view.
            bottomSheet.setLayoutParams(params);
        }
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
