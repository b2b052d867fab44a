/*
 * Bottom dialog that loads the items for contentId through SongApi and shows them in a horizontal
 * card list. Construction runs init, then initViews, then loadData, so the request starts before
 * show() and its reply may arrive either before or after the dialog appears. A successful reply
 * with non-empty data goes to showItems. A failure, an unsuccessful response, a null body or empty
 * data each switch the dialog to its empty state. Tapping a card dismisses the dialog and opens a
 * titled page for that item.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.AnxzBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.ui.adapter.CardListAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessagePopup extends Dialog implements ItemClickListener<AnxzBean.DataBean> {
    View placeholderView;
    RecyclerView recyclerView;
    CardListAdapter adapter;
    TextView moreButton;
    ImageView closeButton;
    /**
     * The same list object is given to the adapter, so showItems changes it in place and then
     * calls notifyDataSetChanged.
     */
    List<AnxzBean.DataBean> items;
    private final String contentId;

    private Context context;

    public MessagePopup(Context context, String str) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.contentId = str;
        init();
    }

    /**
     * Every path other than non-empty data ends in setEmptyState(true). The super calls run first
     * in both callbacks.
     */
    private void loadData(String str) {
        SongApi.fetchPlaylistInfo(str, new ListenerCallback<AnxzBean>() {
            public void onFailure(Call<AnxzBean> call, Throwable th) {
                super.onFailure(call, th);
                setEmptyState(true);
            }

            public void onResponse(Call<AnxzBean> call, Response<AnxzBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<AnxzBean.DataBean> data = response.body().getData();
                        if (data == null || data.size() <= 0) {
                            setEmptyState(true);
                        } else {
                            showItems(data);
                        }
                    } else {
                        setEmptyState(true);
                    }
                } else {
                    setEmptyState(true);
                }
            }
        });
    }

    private void initViews(View inflate) {
        // Initial capacity 3, which matches the item count that showItems reports.
        this.items = new ArrayList(3);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.iv_aha6);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new CardListAdapter(this.context, this.items);
        this.adapter.setListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.placeholderView = inflate.findViewById(R.id.rl_aAB8);
        this.moreButton = (TextView) inflate.findViewById(R.id.btn_aBH7);
        this.moreButton.setText(ConfigHelper.getInstance().getConfigValue(695));
        this.closeButton = (ImageView) inflate.findViewById(R.id.sp_aQM1);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MessagePopup.this.isShowing()) {
                    MessagePopup.this.dismiss();
                }
            }
        });
        loadData(this.contentId);
    }

    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.worksorc, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(inflate);
        initViews(inflate);
    }

    /**
     * Replaces the items in place and reports an event only when there are exactly 3 items and
     * none is null. For example, a reply of 2 items is shown but not reported.
     */
    private void showItems(List<AnxzBean.DataBean> list) {
        List<AnxzBean.DataBean> list2 = this.items;
        if (list2 != null) {
            list2.clear();
            this.items.addAll(list);
            this.adapter.notifyDataSetChanged();
            if (list.size() == 3 && !(list.get(0) == null || list.get(1) == null || list.get(2) == null)) {
                String str = this.contentId;
                EventReporter.doNothingU3(str, this.items.get(0).getId(), this.items.get(1).getId(), this.items.get(2).getId());
            }
            setEmptyState(false);
            return;
        }
        setEmptyState(true);
    }

    /**
     * true hides both the card list and placeholderView and sets the button text from config key
     * 85. false shows both and restores key 695. Each view is null-checked, so a call before the
     * views exist changes nothing.
     */
    private void setEmptyState(boolean flag) {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        View view = this.placeholderView;
        if (view != null) {
            view.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        TextView textView = this.moreButton;
        if (textView != null) {
            textView.setText(flag ? ConfigHelper.getInstance().getConfigValue(85) : ConfigHelper.getInstance().getConfigValue(695));
        }
    }

    /**
     * The dialog is dismissed and the click is reported for every item. The page opens only when
     * id, cover and name are all non-null.
     */
    public void onItemClick(int i, AnxzBean.DataBean dataBean, View view) {
        if (isShowing()) {
            dismiss();
        }
        EventReporter.doNothingT3(dataBean.getId());
        if (dataBean.getId() != null && dataBean.getCover() != null && dataBean.getName() != null) {
            UIHelper.openTitledPage(this.context, dataBean.getName(), dataBean.getId(), 0, dataBean.getCover(), 10);
        }
    }

    /**
     * Called after super.show(), so the window exists: full screen width, bottom-centred, with the
     * popup animation.
     */
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DeviceInfo3.getScreenWidth(this.context);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
