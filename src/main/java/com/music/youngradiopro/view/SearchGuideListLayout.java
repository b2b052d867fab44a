/*
 * A FrameLayout that inflates its own child views and fills them with a search-guide prompt.
 * Construction inflates the layout and looks up the child views. bindData then sets fixed text
 * from AppStrings, puts the search word into the title and sets a click handler on the action
 * area. That handler opens a ButtonListDialog and reports the click through EventReporter.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PopupBean;
import com.music.youngradiopro.ui.dialogs.ButtonListDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.AppStrings;
import com.music.youngradiopro.util.StringFormatUtil;

public class SearchGuideListLayout extends FrameLayout {
    public IconImageView imageView;
    public TextView titleText;
    public TextView descText;
    public LinearLayout contentLayout;
    public TextView actionText;
    public LinearLayout actionLayout;

    /**
     * Search word placed into the title text; only the (Context, String) constructor assigns it.
     */
    private String word;

    /**
     * The word is stored before initLayout runs, although it is first read only later, in
     * bindData.
     */
    public SearchGuideListLayout(@NonNull Context context, String word) {
        super(context);
        this.word = word;
        initLayout(context);
    }

    public SearchGuideListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SearchGuideListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public SearchGuideListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // With attachToRoot set to true, inflate returns this layout itself, so initViews searches
        // the newly added children.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.typeinterferedfn, this, true);
        initViews(view);
        afterInitViews();
    }

    private void initViews(View view) {
        imageView = view.findViewById(R.id.rv_adx7);
        titleText = view.findViewById(R.id.iv_anC8);
        descText = view.findViewById(R.id.sa_agQ5);
        contentLayout = view.findViewById(R.id.sp_aPW6);
        actionText = view.findViewById(R.id.iv_adS5);
        actionLayout = view.findViewById(R.id.btn_aHY2);
    }

    /**
     * Empty hook that runs after the child views are found; a subclass can override it to adjust
     * those views.
     */
    public void afterInitViews() {

    }

    /**
     * A null bean returns at once, leaving the texts, image and click listener unchanged.
     */
    public void bindData(PopupBean.DataBean5 dataBean) {
        if (dataBean == null) return;

        actionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the bean's getCldata list, false and "3"; the click is then
                // reported as a "no" choice.
                new ButtonListDialog(getContext(), dataBean.getCldata(), false, "3").show();
                reportClick(false);
            }
        });

        // The title has two lines: string 453 formatted with the word, a newline, then string
        // 2405.
        titleText.setText(StringFormatUtil.format(
                AppStrings.getInstance().getString(453),
                word
        ) + "\n" + AppStrings.getInstance().getString(2405));
        descText.setText(AppStrings.getInstance().getString(2403));
        actionText.setText(AppStrings.getInstance().getString(2179));
        imageView.setMyImageDrawable(712);
    }

    /**
     * true is reported as "1" and false as "2"; bindData's handler always passes false.
     */
    public void reportClick(boolean isYes) {
        EventReporter.reportSearchGuide(isYes ? "1" : "2");
    }
}
