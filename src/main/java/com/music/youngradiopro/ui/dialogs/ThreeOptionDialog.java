/*
 * Shows a title, a close area and up to three option rows. Tapping a row passes itemId and variant
 * to the matching OptionListener callback and then dismisses the dialog. onCreate calls initView,
 * which runs bindViews, sets the title and then runs updateOptionVisibility. bindViews finds the
 * views, attaches click handlers and sizes the window to wrap its content. Which rows are visible
 * depends on the three hide flags given to the constructor, and variant 1 also forces the second
 * row off. The listener field is read at click time, so setListener works any time before a tap.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

public class ThreeOptionDialog extends BaseDialog {
    private TextView titleView;

    private RelativeLayout closeArea;

    private LinearLayout optionOneLayout;
    private ImageView iconOne;
    private TextView optionOneText;

    private LinearLayout optionTwoLayout;
    private ImageView iconTwo;
    private TextView optionTwoText;

    private LinearLayout optionThreeLayout;
    private ImageView iconThree;
    private TextView optionThreeText;

    /**
     * Both values are passed unchanged to every option callback. A variant of 1 also hides the
     * second row.
     */
    private String itemId;
    private int variant;

    /**
     * Set once in the constructor and read only in updateOptionVisibility, so changing visibility
     * means building a new dialog.
     */
    private boolean hideOne;
    private boolean hideTwo;
    private boolean hideThree;

    /**
     * May stay null. Option taps then only dismiss the dialog.
     */
    private ThreeOptionDialog.OptionListener listener;

    public ThreeOptionDialog(Context context, String itemId, int variant, boolean hideOne, boolean hideTwo, boolean hideThree) {
        super(context);
        this.itemId = itemId;
        this.variant = variant;
        this.hideOne = hideOne;
        this.hideTwo = hideTwo;
        this.hideThree = hideThree;
    }

    /**
     * The views are found first, then handlers are attached and the window is sized.
     * setupClickListeners skips any view the layout lacks.
     */
    private void bindViews() {
        closeArea = findViewById(R.id.btn_aqb3);
        titleView = findViewById(R.id.iv_aht2);

        optionOneLayout = findViewById(R.id.fl_aAS9);
        optionTwoLayout = findViewById(R.id.fl_aAB7);
        optionThreeLayout = findViewById(R.id.rv_acI9);

        iconOne = findViewById(R.id.rl_aBL2);
        iconTwo = findViewById(R.id.sp_abg0);
        iconThree = findViewById(R.id.fl_aAJ1);

        optionOneText = findViewById(R.id.ll_ach2);
        optionTwoText = findViewById(R.id.sa_aBY8);
        optionThreeText = findViewById(R.id.iv_aEb4);

        setupClickListeners();
        adjustWindowSize();
    }

    private void setupClickListeners() {
        if (closeArea != null) {
            // The close area dismisses without calling the listener.
            closeArea.setOnClickListener(view -> dismiss());
        }

        if (optionOneLayout != null) {
            // The callback, if any, runs before dismiss, and the dialog closes whether or not a
            // listener is set.
            optionOneLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onFirstOption(itemId, variant);
                }
                dismiss();
            });
        }

        if (optionTwoLayout != null) {
            optionTwoLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSecondOption(itemId, variant);
                }
                dismiss();
            });
        }

        if (optionThreeLayout != null) {
            optionThreeLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onThirdOption(itemId, variant);
                }
                dismiss();
            });
        }
    }

    private void adjustWindowSize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Both dimensions are -2, which is WRAP_CONTENT, so the dialog takes the size of its
            // content instead of a share of the screen.
            params.width = -2;
            params.height = -2;
            window.setAttributes(params);
        }
    }

    /**
     * Only visible rows get their label from ConfigHelper. A hidden row keeps its layout text,
     * which is never seen.
     */
    private void updateOptionVisibility() {
        if (optionOneText != null && optionOneLayout != null) {
            if (hideOne) {
                optionOneLayout.setVisibility(View.GONE);
            } else {
                optionOneLayout.setVisibility(View.VISIBLE);
                optionOneText.setText(ConfigHelper.getInstance().getConfigValue(1929));
            }
        }

        if (optionTwoText != null && optionTwoLayout != null) {
            if (hideTwo) {
                optionTwoLayout.setVisibility(View.GONE);
            } else {
                optionTwoLayout.setVisibility(View.VISIBLE);
                optionTwoText.setText(ConfigHelper.getInstance().getConfigValue(2449));
            }
        }

        if (optionThreeText != null && optionThreeLayout != null) {
            if (hideThree) {
                optionThreeLayout.setVisibility(View.GONE);
            } else {
                optionThreeLayout.setVisibility(View.VISIBLE);
                optionThreeText.setText(ConfigHelper.getInstance().getConfigValue(596));
            }
        }

        // This check runs after the hide flags, so it overrides them. For example, variant 1 with
        // hideTwo false first shows the second row, then sets it to GONE.
        if (variant == 1) {
            optionTwoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.omitpracticechrg;
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public int getVariant() {
        return variant;
    }

    public void setListener(ThreeOptionDialog.OptionListener listener) {
        this.listener = listener;
    }

    /**
     * bindViews must come first so the title and option fields are assigned before they are set or
     * hidden.
     */
    public void initView() {
        bindViews();

        if (titleView != null) {
            titleView.setText(ConfigHelper.getInstance().getConfigValue(2458));
        }

        updateOptionVisibility();
    }

    /**
     * The methods are declared in a different order from the rows. onFirstOption belongs to the
     * first row, onSecondOption to the second and onThirdOption to the third.
     */
    public interface OptionListener {
        void onSecondOption(String itemId, int variant);

        void onThirdOption(String itemId, int variant);

        void onFirstOption(String itemId, int variant);
    }
}
