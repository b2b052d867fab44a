/*
 * Shows a three-column grid of radio entries for one category, fetched for the user's country.
 * launchWithCategory packs the category type and page into the intent. onCreate reads them back,
 * runs initview to attach the adapter to pdmList, and then runs initData to fetch the list. A
 * successful fetch appends to that same list and refreshes the adapter. A failed fetch shows a
 * retry button, which runs initData again.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import analytics.JsonUtils;
import com.music.youngradiopro.data.bean.CountryBean;
import com.music.youngradiopro.data.bean.CountryBean2;
import com.music.youngradiopro.data.bean.CountryRadioResponse;
import com.music.youngradiopro.ui.adapter.GenreAdapter2;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreRadioActivity extends BaseActivity {

    /**
     * The title extra is always an empty string here, so tv_title and the analytics calls receive
     * "" when the screen is opened this way.
     */
    public static void launchWithCategory(android.content.Context context, int type, int page) {
        android.content.Intent intent = new android.content.Intent(context, MoreRadioActivity.class);
        intent.putExtra("mordataType", type);
        intent.putExtra("morPage", page);
        intent.putExtra("mordataTitle", "");
        context.startActivity(intent);
    }

    @BindView(R.id.dEEr)
    View iv_back;
    @BindView(R.id.dIan)
    RecyclerView rcyv;
    private GenreAdapter2 mVerAdapter;
    /**
     * The adapter keeps this exact list instance from initview, so rows appended in initData
     * appear after notifyDataSetChanged without handing over the list again.
     */
    private List<CountryBean2> pdmList = new ArrayList<>();
    private String mordataTitle;
    private int mordataType;
    private int morPage;
    @BindView(R.id.dfOz)
    Button btnRetry;

    @BindView(R.id.dgUC)
    TextView tv_title;




    @Override
    protected int getLayoutId() {
        return R.layout.g2buffering_super;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected String pageName() {
        return null;
    }


    /**
     * Needs initview to have run first, because the success callback calls
     * mVerAdapter.notifyDataSetChanged().
     */
    private void initData() {
        showProgressDialog(0);
        btnRetry.setVisibility(View.GONE);
        // The stored country JSON wins; the device-derived code from ScreenUtil2 is used only when
        // nothing is stored or it fails to parse into a RadioCountryBean1.
        String countryJson = (String) SpUtil.get(this, "RADIO_COUNTRY_INFO", "");
        CountryBean.RadioCountryBean1 countryBean = JsonUtils.fromJson(countryJson, CountryBean.RadioCountryBean1.class);
        String country_code = countryBean != null ? countryBean.country_code : ScreenUtil2.getCountryCode(ResourceUtil.getAppContext());
        // The API gets the intent type minus one: type 1 requests 0, and a missing extra (default
        // 0) requests -1.
        RadioApi.getMoreRadioList(mordataType - 1, country_code, new ApiCallback() {
            @Override
            public void onSuccess(int code, String result) {
                dismissProgressDialog();
                CountryRadioResponse response = JsonUtils.fromJson(result, CountryRadioResponse.class);
                // On an unparsable body or missing data the progress dialog is closed, the list
                // stays as it was and the retry button stays hidden.
                if (response == null || response.data == null) {
                    return;
                }
                pdmList.addAll(response.data);
                mVerAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailed(int errorCode, String message) {
                dismissProgressDialog();
                // The button is checked for null before being shown, since this callback runs
                // outside the activity's own call path.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds the grid, adapter and click handlers; it runs before any data arrives, so the adapter
     * starts with an empty list.
     */
    private void initview() {
        rcyv.setLayoutManager(new GridLayoutManager(this, 3));
        mVerAdapter = new GenreAdapter2(this);
        mVerAdapter.setData(pdmList);
        mVerAdapter.setTitle(mordataTitle);
        mVerAdapter.setTypePage(morPage);
        rcyv.setAdapter(mVerAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the back tap with the page, the shared country code from
                // CountryRadioFragment and the title, then closes the screen.
                StatisticsUtil.reportMoreRadioClick( morPage,CountryRadioFragment.countryCode,mordataTitle,2,"");
                finish();
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the whole load: progress dialog on, button hidden, and the
                // country code resolved again.
                initData();
            }
        });
        tv_title.setText(mordataTitle);
    }

    /**
     * The bound views are used right after super.onCreate, so they must be set by then; the intent
     * extras must also be read before initview, which passes the title and page to the adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both integer extras default to 0 when absent.
        mordataType = getIntent().getIntExtra("mordataType", 0);
        mordataTitle = getIntent().getStringExtra("mordataTitle");
        morPage = getIntent().getIntExtra("morPage", 0);
        initview();
        initData();
        StatisticsUtil.reportMoreRadioShow(morPage,mordataTitle,CountryRadioFragment.countryCode);

    }





}
