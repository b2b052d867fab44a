/*
 * Hosts a search screen. onCreate makes the window draw under a transparent status bar, then calls
 * init. init binds the views, picks a search hint from AdBrandManager's brand flag, opens the
 * animated panel and hides the logo, mic, toolbar and labels. It also saves an intent int to
 * PrefsStore and posts SWITCH_TO_SEARCH through EventDispatcher. onCreate then shows the
 * LocalCache download count, embeds a SearchFragment2 built from the intent's query, and lets
 * refreshLabels overwrite the title, subtitle and hint. The view fields are filled only in init,
 * so every method that touches them must run after it.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.fragment.SearchFragment2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventTracker;
import com.music.youngradiopro.util.PrefsStore;
import com.shapps.mintubeapp.utils.EventDispatcher;

public class EucrActivity extends BaseActivity {

    public static String extraKey = ConfigHelper.decryptAes("", "");
    TextView subtitleView;
    IconImageView iconView;
    TextView titleView;
    SearchEditText searchInput;
    TextView countView;
    ImageView clearButton;
    ImageView logoView;
    TextView leftLabel;
    RelativeLayout toolbarLayout;
    ImageView micButton;
    LinearLayout panelLayout;

    private SearchFragment2 searchFragment;


    /**
     * The field is made focusable in both touch and non-touch modes before requestFocus, because a
     * view that cannot take focus ignores that request. Then the soft keyboard is toggled, which
     * shows it when hidden. When the input service is null, only the focus change happens.
     */
    private void focusEditText(AppCompatEditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each branch acts only when the panel is not already in the target state, so repeated calls
     * with the same value do nothing and don't restart the animation. Hiding restores the logo,
     * label and toolbar; the mic button stays hidden.
     */
    private void setPanelVisible(boolean visible) {
        try
        {
            ScaleAnimation animation;
            if (visible) {
                if (panelLayout.getVisibility() != View.VISIBLE) {
                    logoView.setVisibility(View.GONE);
                    micButton.setVisibility(View.GONE);
                    leftLabel.setVisibility(View.GONE);
                    toolbarLayout.setVisibility(View.GONE);
                    // The panel grows from zero to full width around its centre while its height
                    // stays at full scale, over 200 ms.
                    animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    panelLayout.startAnimation(animation);
                    panelLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (panelLayout.getVisibility() != View.GONE) {
                    logoView.setVisibility(View.VISIBLE);
                    leftLabel.setVisibility(View.VISIBLE);
                    toolbarLayout.setVisibility(View.VISIBLE);
                    // On hide, both axes shrink from full size to zero around the centre.
                    animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    panelLayout.startAnimation(animation);
                    panelLayout.setVisibility(View.GONE);
                }
            }
        }catch (Exception e)
        {
        }

    }

    /**
     * onCreate calls this only after super.onCreate, and every other method here reads the fields
     * it assigns.
     */
    private void init()
    {
        leftLabel = findViewById(R.id.sp_akM9);
        titleView = findViewById(R.id.rl_ajc0);

        panelLayout = findViewById(R.id.fl_aAQ1);
        toolbarLayout = findViewById(R.id.sa_aqr1);
        searchInput = findViewById(R.id.ll_akO5);
        clearButton = findViewById(R.id.iv_apx5);
        micButton = findViewById(R.id.iv_aFJ6);

        logoView = findViewById(R.id.fl_aKn0);
        countView = findViewById(R.id.sa_aqS4);
        subtitleView = findViewById(R.id.sa_aak0);
        iconView = findViewById(R.id.ll_aQL9);
        // Uses hint string 184 when the brand is enabled and 195 otherwise. refreshLabels later
        // replaces either one with string 105.
        if(AdBrandManager.getInstance().isBrandEnabled())
        {
            searchInput.setHint(ConfigHelper.getInstance().getString(184));

        }else
        {
            searchInput.setHint(ConfigHelper.getInstance().getString(195));

        }
        // setPanelVisible hides the logo, mic, label and toolbar only if the panel was not already
        // visible. The explicit hides below repeat that unconditionally, so those views end up
        // gone either way.
        setPanelVisible(true);
        leftLabel.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        // The launch type defaults to 0 when the extra is absent. It is stored as its decimal
        // string, so 3 becomes "3".
        int type = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""),0);
        PrefsStore.putPref(this,ConfigHelper.decryptAes("", ""),""+type);

        clearButton.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        micButton.setVisibility(View.GONE);
        searchInput.requestFocus();
        // Posted on each init, which means once per creation of the activity.
        EventDispatcher.getInstance().post("SWITCH_TO_SEARCH");


    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Gives the title, subtitle and hint the same string 105. titleView was hidden in init, so it
     * stays invisible here.
     */
    protected void refreshLabels() {
        iconView.setMyImageDrawable(163);
        titleView.setText(ConfigHelper.getInstance().getString(105));
        subtitleView.setText(ConfigHelper.getInstance().getString(105));
        searchInput.setHint(ConfigHelper.getInstance().getString(105));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and status bar flags are set before super.onCreate, because
        // requestFeature throws once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend beneath the status bar.
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar colour to take
        // effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);

        init();

        // The badge is hidden for zero tasks; otherwise it shows the count as text, so 4 becomes
        // "4".
        if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText("" + LocalCache.getInstance().getDownloadTaskCount());
        }

        // The query is null when the extra is missing, and it is passed to newInstance unchanged.
        String query = getIntent().getStringExtra(SearchFragment2.QUERY_ARG_KEY);

        searchFragment = SearchFragment2.newInstance(query);
        replaceFragment(searchFragment, R.id.sa_aOb1);

        refreshLabels();
        EventTracker.record();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.warelsson;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
