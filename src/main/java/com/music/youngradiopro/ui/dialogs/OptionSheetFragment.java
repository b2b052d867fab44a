/*
 * Bottom sheet built from an AppInfoBean. onCreateDialog supplies a BottomSheetDialog, and
 * onCreateView fills the layout with the bean's two texts, its button text and its icon. onStart
 * reshapes the sheet container once the dialog exists. The close icon dismisses the sheet, while
 * the details row only forwards its click to an optional listener and leaves the sheet open.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ImageLoader;

public class OptionSheetFragment extends DialogFragment {
    private final AppInfoBean bean;

    public OptionSheetFragment(AppInfoBean bean) {
        this.bean = bean;
    }

    /**
     * Returns the screen height minus its third, with the third rounded down. For example, 1920 px
     * gives 1920 - 640 = 1280, and 2000 px gives 2000 - 666 = 1334.
     */
    protected int getSheetHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int windowsHeight = dm.heightPixels;
        return windowsHeight - (windowsHeight / 3);
    }

    private View.OnClickListener clickListener;

    /**
     * With no listener set, a tap on the details row does nothing.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onStart casts getDialog back to BottomSheetDialog, so this method must keep returning
        // one.
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nullviolaterport, container, false);
        LinearLayout tipsContainer = rootView.findViewById(R.id.fl_aCF8);
        IconImageView closeButton = rootView.findViewById(R.id.ll_abL7);
        TextView tvTitle = rootView.findViewById(R.id.fl_agp9);
        TextView tvMessage = rootView.findViewById(R.id.iv_agO7);
        IconImageView ivIcon = rootView.findViewById(R.id.rl_aFC4);
        LinearLayout navDetailsButton = rootView.findViewById(R.id.btn_aIh9);
        TextView tvDetailsButton = rootView.findViewById(R.id.rv_aLA9);
        IconImageView ivDetailsButton = rootView.findViewById(R.id.sa_aqq6);
        // Both views are forced visible here, whatever the layout declares.
        tipsContainer.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        tvTitle.setText(bean.getT1());
        tvMessage.setText(bean.getT2());
        tvDetailsButton.setText(bean.getT3());
        ImageLoader.loadUrlNoContext(ivIcon, bean.getIcon());
        closeButton.setMyImageDrawable(654);
        ivDetailsButton.setMyImageDrawable(656);
        closeButton.setOnClickListener(view -> dismiss());
        navDetailsButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
        // DialogFragment places this view inside the BottomSheetDialog as its content.
        return rootView;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the material library's design_bottom_sheet container
        // can be found only after this call.
        super.onStart();
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the sheet keeps its default background, height and
        // behavior.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.sp_acn));
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Wrap-content lets the sheet size itself to its content. The behavior below then sets
            // the peek height and state on the same container.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(-2);
            behavior.setState(3);
        }
    }

}
