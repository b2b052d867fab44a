/*
 * Renders a member list through BaseRecyclerAdapter, whose convert callback fills each row with an
 * avatar, a display name, role text and icon, and an action button. The role depends on getMaster
 * being "1", and the name source depends on getSignup. The action button shows only when
 * SyncHelper.isMasterOne() is true and the row is not the current user. Taps on the button go to
 * OnUserClickListener with the member and its position.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.MemberListBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter<MemberListBean.Data> {
    /**
     * The same list instance passed to the base adapter; the base adapter reads it.
     */
    private List<MemberListBean.Data> userList;
    private OnUserClickListener listener;
    public interface OnUserClickListener {
        void onUserClick(MemberListBean.Data user, int position);
    }
    public UserListAdapter(Context context, List<MemberListBean.Data> userList) {
        super(context, R.layout.passresidentgr, userList);
        this.userList = userList;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void convert(RecyclerViewHolder holder, final MemberListBean.Data data, final int position) {
        ImageView avatarView = (ImageView) holder.getView(R.id.btn_akF6);
        ImageLoader.loadUrl(context, avatarView,
                data.getFace(), R.drawable.signconsultslsh);
        TextView tv_name = (TextView) holder.getView(R.id.sa_anu6);
        TextView roleText = (TextView) holder.getView(R.id.sa_alI4);
        IconImageView roleIcon = (IconImageView) holder.getView(R.id.sp_adY7);
        
        ImageView actionButton = (ImageView) holder.getView(R.id.rl_aAU3);
        // A member whose getMaster is "1" gets role text 831 and icon 224 for a VIP user or 136
        // otherwise. Other members get text 834 and a hidden icon.
        if (TextUtils.equals(data.getMaster(), "1")) {
            roleText.setText(ConfigHelper.getInstance().getConfigValue(831));
            if (SyncHelper.isVipUser()) {
                roleIcon.setMyImageDrawable(224);
            } else {
                roleIcon.setMyImageDrawable(136);
            }
            
        } else {
            roleText.setText(ConfigHelper.getInstance().getConfigValue(834));
            roleIcon.setVisibility(View.GONE);
        }
        // Members whose getSignup is "1" are shown by mail, others by name. The current user's row
        // gets a suffix from ConfigHelper.decryptAes, found by matching uid with
        // SyncHelper.getUserInfo().
        String nickName = TextUtils.equals("1", data.getSignup()) ? data.getMail() : data.getName();
        nickName = nickName + (TextUtils.equals(data.getUid(),
                SyncHelper.getUserInfo().uid) ? ConfigHelper.decryptAes("", "") : "");

        tv_name.setText(nickName);
        // Only when isMasterOne is true can the button show, and never on the current user's own
        // row.
        if (SyncHelper.isMasterOne()) {

            if (TextUtils.equals(data.getUid(), SyncHelper.getUserInfo().uid)) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }
        // The listener is attached on every row, but a GONE button takes no taps, so only visible
        // buttons reach it.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(data, position);
                }
            }
        });
    }
}
