/*
 * Renders comment and reply messages as list rows and tracks a multi-select state that can be
 * shown or hidden. Each row shows either an avatar image or the first letter of the user name,
 * plus the name, date, title, content and the current user's reply. Selection lives in three
 * places kept in step: the bean's own select flag, selectMap keyed by the row's layout position,
 * and selectedList of checked beans. The checkbox click and selectAll both update these, and only
 * the checkbox click tells the listener through onSelectionChanged. The reply control opens an
 * input dialog whose submit posts the reply, and long presses go to CommentLongClickListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.popwindow.comment.CommentInputDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.ToastUtils;

public class CommentAdapter extends BaseRecyclerAdapter<MessageBean.DataBean> {

    public List<MessageBean.DataBean> getSelectedList() {
        return selectedList;
    }


    /**
     * Package-visible so CommentDeleteCallback can reach it through the long-click listener; while
     * it is null, item clicks, deletes and selection changes are dropped.
     */
    CommentActionListener listener;
    /**
     * Package-visible; supplies the fragment manager for the reply dialog and the host for the
     * long-press popup.
     */
    FragmentActivity activity;
    private boolean showCheck;
    /**
     * Keys are layout positions captured at bind time, not beans; true means checked, and a
     * missing key draws the row unchecked.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    /**
     * The list getSelectedList returns; the checkbox click adds a bean only when it is not already
     * present.
     */
    private List<MessageBean.DataBean> selectedList = new ArrayList<>();
    /**
     * The same list passed to the base class; selectAll walks it to fill selectedList and
     * selectMap.
     */
    private List<MessageBean.DataBean> dataList;
    private String pageSource;


    public CommentAdapter(FragmentActivity context, List<MessageBean.DataBean> datas, String pageSource) {
        super(context, R.layout.rentfls, datas);
        this.activity = context;
        this.dataList = datas;
        this.pageSource = pageSource;
    }


    public interface CommentActionListener {
        void onDelete(MessageBean.DataBean item, int position);

        void onItemClick(MessageBean.DataBean item, int position);

        void onSelectionChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessageBean.DataBean bean, int position) {
        TextView tvNameFirstLetter = holder.getView(R.id.rv_ahg4);
        ImageView ivAvatar = holder.getView(R.id.iv_aNR3);
        // With no cover URL the first character of the name stands in for the avatar; INVISIBLE
        // rather than GONE keeps the avatar slot's space, and an empty name leaves the letter
        // blank.
        if (TextUtils.isEmpty(bean.getCover())) {
            tvNameFirstLetter.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.INVISIBLE);
            tvNameFirstLetter.setText(TextUtils.isEmpty(bean.getUname()) ? "" : bean.getUname().substring(0, 1));
        } else {
            tvNameFirstLetter.setVisibility(View.INVISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlFaded(context, ivAvatar, bean.getCover(), R.drawable.signconsultslsh);
        }
        ((TextView) holder.getView(R.id.sa_anu6)).setText(bean.getUname());

        TextView tvCommentTime = holder.getView(R.id.rv_ahm8);
        if (!TextUtils.isEmpty(bean.getDate())) {
            // The date is a decimal string of seconds, scaled to milliseconds, e.g. "60" becomes
            // 60000; a non-numeric string makes parseLong throw, and an empty one leaves the
            // view's earlier text in place.
            String strTime = DateUtils.formatEnglishMonthDayYear(Long.parseLong(bean.getDate()) * 1000);
            tvCommentTime.setText(strTime);
        }
        TextView tv_video_title = holder.getView(R.id.btn_aNd4);
        TextView tv_title2 = holder.getView(R.id.rl_aqo0);
        tv_title2.setText(ConfigHelper.getInstance().getConfigValue(1293));
        tv_video_title.setText(bean.getTitle());
        TextView tv_post_text = holder.getView(R.id.btn_aCL0);
        tv_post_text.setText(FormatUtils.buildSpannableWithIcons(context, bean.getContent()));
        TextView tv_post_comment = holder.getView(R.id.rv_aBA0);
        // Prefixes the signed-in user's name, so content1 "hi" reads "name : hi" before icon spans
        // are built.
        tv_post_comment.setText(FormatUtils.buildSpannableWithIcons(context,
                SyncHelper.getUserInfo().user_name + " : " + bean.getContent1()));
        holder.getView(R.id.rv_aAp8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog(bean);
            }
        });
        holder.setOnClickListener(R.id.fl_aEq4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before the listener sees them.
                if (ClickThrottle.isFastClick()) return;
                if (listener != null) listener.onItemClick(bean, position);
            }
        });
        // A new listener is made on every bind, capturing this row's bean and position for the
        // popup's delete action.
        holder.setOnLongClickListener(R.id.fl_aEq4, new CommentLongClickListener(this, bean, position));
        IconImageView ivSelected = holder.getView(R.id.iv_aby0);
        // The checked icon comes from selectMap by layout position, not from bean.isSelect(); 272
        // is drawn for a true entry and 352 for false or absent.
        if (selectMap != null && selectMap.containsKey(holder.getLayoutPosition())) {
            if (selectMap.get(holder.getLayoutPosition())) {
                ivSelected.setMyImageDrawable(272);
            } else {
                ivSelected.setMyImageDrawable(352);
            }
        } else {
            ivSelected.setMyImageDrawable(352);
        }
        ivSelected.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The tag carries the bind-time position so the click handler below can key selectMap with
        // it.
        ivSelected.setTag(holder.getLayoutPosition());
        ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(ivSelected.getTag().toString());
                // The toggle follows the bean's own flag, then mirrors the result into selectMap
                // and selectedList so all three agree for this row.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    selectMap.remove(pos);
                    if (selectedList.contains(bean)) {
                        selectedList.remove(bean);
                    }
                    ivSelected.setMyImageDrawable(352);
                } else {
                    bean.setSelect(true);
                    selectMap.put(pos, true);
                    if (!selectedList.contains(bean))
                        selectedList.add(bean);
                    ivSelected.setMyImageDrawable(272);
                }
                if (listener != null) listener.onSelectionChanged();
            }
        });
    }

    String commentText;
    String selectedCommentId;

    private void showCommentDialog(MessageBean.DataBean bean) {
        EventReporter.sendPairX("2", pageSource);

        // The draft typed so far is kept only while the same comment id is being answered; any
        // other id starts the dialog empty.
        if (!TextUtils.equals(bean.getId(), selectedCommentId))
            commentText = "";
        // The dialog title is a config string followed by the name being answered; every keystroke
        // is copied back into commentText so reopening restores it.
        CommentInputDialog dialog = new CommentInputDialog(
                ConfigHelper.getInstance().getConfigValue(1294)
                        + bean.getUname(),
                commentText,
                new CommentInputDialog.CommentListener() {
                    @Override
                    public void onContentChanged(String currentText) {
                        commentText = currentText;
                    }

                    @Override
                    public void onSubmit(String comment) {
                        sendComment(bean, comment);
                    }
                });

        dialog.show(activity.getSupportFragmentManager(), "input");

    }


    private void sendComment(MessageBean.DataBean bean, String comment) {
        EventReporter.sendPairX("3", pageSource);
        // Sends the reply with the target bean's type, video, root, author, id and name plus the
        // current user's uid and name; success does nothing and failure only shows a toast.
        ApiRequests.postElevenStrings(bean.getA_type(), SyncHelper.getCurrentUid(),
                bean.getV_id(), comment, bean.getRoot_id(), bean.getUid(), SyncHelper.getUserInfo().user_name,
                bean.getId(), bean.getUname(), bean.getSid(), bean.getTid(),
                new ApiCallback2() {
                    @Override
                    public void onSuccess(int code, String m) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
                    }
                });
    }


    /**
     * Selecting all copies every item into selectedList and marks indices 0 to size-1 true;
     * clearing empties the list and marks them false, then every row is rebound to redraw its
     * icon.
     */
    public void selectAll(boolean isSelectAll) {
        if (isSelectAll) {
            selectedList.clear();
            selectedList.addAll(dataList);
            for (int i = 0; i < dataList.size(); i++) {
                selectMap.put(i, true);
            }
        } else {
            selectedList.clear();
            for (int i = 0; i < dataList.size(); i++) {
                selectMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Rebinds every row so each checkbox picks up the new visibility.
     */
    public void setShowCheck(boolean isShow) {
        showCheck = isShow;
        notifyDataSetChanged();
    }


    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }


}
