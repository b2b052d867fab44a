/*
 * Shows a list of radio stations and lets the user filter it by name. onResume calls loadData
 * every time the screen comes back. When a user is logged in, the list comes from
 * ApiRequests.postStringW, keyed by the current uid. Otherwise it comes from
 * PlayHistoryUtils.getAllBeans on a background thread. Each text change runs applyFilter, which
 * switches the adapter between allRadios and filteredRadios and shows a tappable bar that opens
 * EucrActivity with the query. Tapping a row opens an ItemActionDialog, and a true result from it
 * reloads the list.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.RadioListAdapter2;
import com.music.youngradiopro.ui.dialogs.ItemActionDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtils;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RadioFavoriteActivity extends BaseActivity {

    RecyclerView recyclerView;
    SearchEditText searchView;
    Button clearButton;
    View backButton;
    ImageView homeButton;
    LinearLayout searchContainer;
    TextView emptyText;

    private RadioListAdapter2 adapter;
    /**
     * Full list from the latest load. loadData clears it before each fetch, and the adapter shows
     * it whenever the search text is empty.
     */
    private List<RadioBean> allRadios = new ArrayList<>();
    /**
     * Reused buffer for matches. It is cleared and refilled on every non-empty filter pass, so
     * while searching the adapter holds this same list instance.
     */
    List<RadioBean> filteredRadios = new ArrayList<>();

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because it looks up searchView, which setSearchHint writes to.
        initViews();
        setSearchHint();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rl_aJG1);
        clearButton = (Button) findViewById(R.id.sa_aFs6);
        searchView = (SearchEditText) findViewById(R.id.ll_akO5);
        backButton = findViewById(R.id.iv_afH1);
        homeButton = (ImageView) findViewById(R.id.ll_aoE2);
        searchContainer = (LinearLayout) findViewById(R.id.ll_aeT3);
        emptyText = (TextView) findViewById(R.id.rl_aHG2);
        FileIntentHelper.updatePlayingIndicator(homeButton);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RadioListAdapter2(this);
        adapter.setOnRadioClickListener(new RadioListAdapter2.OnRadioClickListener() {
            @Override
            public void onRadioClick(RadioBean radio) {
                ItemActionDialog dialog=new ItemActionDialog(RadioFavoriteActivity.this,radio,0,4);
                dialog.setResultListener(new ItemActionDialog.ResultListener() {
                    @Override
                    public void onResult(Boolean result) {
                        // A true result reloads the list and shows the toast from config entry 20.
                        // The item count is logged whether or not the result is true.
                        if(result){
                            RadioFavoriteActivity.this.loadData();
                            ToastUtils.show(RadioFavoriteActivity.this,ConfigHelper.getInstance().getConfigValue(20));
                        }
                        // For a logged-in user, loadData finishes asynchronously, so this count is
                        // taken before the reload completes.
                        EventReporter.logTiming(adapter.getItemCount(),6,radio.radio_name);
                    }

                    @Override
                    public void onItemUpdated(RadioBean bean) {
                        EventReporter.logTiming(adapter.getItemCount(),5,bean.radio_name);
                    }

                });
                dialog.show();

            }
        });
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioFavoriteActivity.this.finish();
                logAction(1);
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.resumePlayback(RadioFavoriteActivity.this, 102, 4);
                logAction(3);
            }
        });
        searchView.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text fires afterTextChanged with an empty string, so applyFilter
                // hides the search bar and restores the full list.
                RadioFavoriteActivity.this.searchView.setText("");
            }

        });
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a query that is non-blank after trimming opens the search screen. A query
                // of only spaces still shows the bar through applyFilter, but tapping it does
                // nothing.
                if (searchView != null && !TextUtils.isEmpty(searchView.getText().toString().trim())) {
                    Intent intent = new Intent(RadioFavoriteActivity.this, EucrActivity.class);
                    PrefsStore.putPref(RadioFavoriteActivity.this, ConfigHelper.decryptAes("", ""), "7");
                    intent.putExtra(ConfigHelper.decryptAes("", ""), searchView.getText().toString());
                    intent.putExtra(ConfigHelper.decryptAes("", ""), "0");
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 3);
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 9);
                    startActivity(intent);
                }
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyFilter(s.toString());
            }
        });
    }

    /**
     * Null or empty text restores allRadios. Any other text keeps the items whose radio_name
     * contains the query, ignoring case. For example, "rock" keeps "Classic ROCK FM" but not "Jazz
     * 24". The query is not trimmed, so a trailing space must match literally.
     */
    private void applyFilter(String text) {
        if (text == null || text.length() < 1) {
            searchContainer.setVisibility(View.GONE);
            adapter.setData(allRadios);
            adapter.notifyDataSetChanged();
        } else {
            searchContainer.setVisibility(View.VISIBLE);
            String format = ConfigHelper.getInstance().getConfigValue(571);
            String label = FormatUtils.formatText(format, text);
            emptyText.setText(label);
            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // switched back on in the next line.
            emptyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            emptyText.getPaint().setAntiAlias(true);
            filteredRadios.clear();
            String query = text.toLowerCase();
            for (int i = 0; i < allRadios.size(); i++) {
                RadioBean item = allRadios.get(i);
                if (item.radio_name.toLowerCase().contains(query)) {
                    filteredRadios.add(item);
                }
            }
            adapter.setData(filteredRadios);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Logs the given action id with the current adapter item count and an empty label.
     */
    public void logAction(int actionId) {
        EventReporter.logTiming(adapter.getItemCount(), actionId, "");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows freshly loaded data.
        loadData();
    }

    /**
     * Shows the loading dialog, hides clearButton and empties allRadios before either branch
     * starts. Because the adapter holds allRadios, it is briefly backed by an empty list until
     * results arrive. A failed remote call dismisses the dialog and shows clearButton again.
     */
    private void loadData() {
        showLoadingDialog(0);
        clearButton.setVisibility(View.GONE);
        allRadios.clear();
        if (SyncHelper.isLoggedIn()) {
            ApiRequests.postStringW(SyncHelper.getCurrentUid(), new ApiCallback2() {
                @Override
                public void onFailure(int code, String error) {
                    RadioFavoriteActivity.this.dismissLoadingDialog();
                    clearButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int code, String response) {
                    RadioFavoriteActivity.this.dismissLoadingDialog();
                    // The response is parsed into a RadioListBean, and its data list is appended
                    // to the just-cleared allRadios.
                    RadioListBean bean = JsonUtils.fromJson(response, RadioListBean.class);
                    allRadios.addAll(bean.data);
                    adapter.setData(allRadios);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Reading the stored beans runs on a background thread, and only the hand-off below
            // touches the list and adapter on the UI thread.
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<RadioBean> tmpList = PlayHistoryUtils.getAllBeans();
                    // Reversing puts the last stored entry first; for example [A, B, C] is shown
                    // as C, B, A.
                    Collections.reverse(tmpList);
                    EventReporter.markStarted(tmpList.size());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is cleared again here because this runs later on the UI
                            // thread, so it ends up holding only this result.
                            allRadios.clear();
                            allRadios.addAll(tmpList);
                            adapter.setData(allRadios);
                            adapter.notifyDataSetChanged();
                            RadioFavoriteActivity.this.dismissLoadingDialog();
                        }
                    });
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gigacompriserond;
    }

    protected void setSearchHint() {
        // The search hint text comes from config entry 87.
        String hint = ConfigHelper.getInstance().getConfigValue(87);
        searchView.setHint(hint);
    }
}
