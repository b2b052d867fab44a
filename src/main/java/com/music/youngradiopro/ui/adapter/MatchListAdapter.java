/*
 * Shows a list of matches in a RecyclerView, one card per entry, and turns a tap on a card into a
 * follow-up screen chosen by a shared config. setMatches replaces the adapter's copy of the list
 * and stores the config object in the same call. bindMatch then fills each card's texts, team
 * logos and live row from its entry. The click handler reads the stored config when a card is
 * tapped, so setMatches must have been called with a non-null config before any tap. The context
 * comes from the constructor or, if that was null, from the parent in onCreateViewHolder, and the
 * inflater is created once on first use.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.data.bean.MatchListBean;
import com.music.youngradiopro.ui.activity.WsejActivity;
import com.music.youngradiopro.ui.dialogs.ImageTimerDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MatchListBean.DataBeanX.DataBean> matches = new ArrayList<>();
    private Context context; // 需要初始化 Context
    private LayoutInflater inflater;
    /**
     * Number of entries kept at the last setMatches; bindMatch uses it to decide whether divider
     * visibility is set at all.
     */
    private int dataSize=0;
    private ContentDetailBean config;
    /**
     * Read once in the constructor; every view holder sizes its card from it.
     */
    private final int screenWidth;

    public MatchListAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }
    public List<MatchListBean.DataBeanX.DataBean> getMatches() {
        return matches;
    }

    /**
     * A null list keeps the previous entries but still replaces the config and refreshes. A
     * non-null list is copied, so later changes to the caller's list don't appear until the next
     * call.
     */
    public void setMatches(List<MatchListBean.DataBeanX.DataBean> matches, ContentDetailBean config) {
        if(matches!=null){
            this.matches.clear();
            this.matches.addAll(matches);
        }
        this.config = config;
        this.dataSize=this.matches.size();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return matches.size(); // 根据数据集大小更新
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    private OnItemClickListener listener;
    // 定义点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(MatchListBean.DataBeanX.DataBean item);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MatchViewHolder) {
            bindMatch((MatchViewHolder) holder, position);
        }
    }

    private void bindMatch(MatchViewHolder holder, int position) {
        final MatchListBean.DataBeanX.DataBean item = matches.get(position);
         // With two or more entries, the first card hides its divider and every later card shows
         // one, so separators appear only between cards. With zero or one entry, the divider keeps
         // whatever visibility the layout or recycled view already had.
         if(dataSize>1){
            if(position==0){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
         }
        holder.titleText.setText(item.getTitle()); // 设置标题
        // live equal to "1" shows the button row. Any other value, null included, makes it
        // INVISIBLE rather than GONE, so it still takes space and card heights stay equal.
        if(TextUtils.equals(item.live,"1")){
            holder.buttonLayout.setVisibility(View.VISIBLE);
        }else{
            holder.buttonLayout.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadUrl(context, holder.coverImage, item.logo, 0);
        ImageLoader.loadUrlFaded(AppUiUtils.getAppContext(), holder.leftTeamLogo, item.logo1, R.drawable.ideaincrementspll);
        holder.leftArea.setText(item.area1); // 设置地名
        holder.leftTeam.setText(item.team1); // 设置队名
        ImageLoader.loadUrlFaded(AppUiUtils.getAppContext(), holder.rightTeamLogo, item.logo2, R.drawable.ideaincrementspll);
        holder.rightArea.setText(item.area2); // 设置地名
        holder.rightTeam.setText(item.team2); // 设置队名
        // 设置时间文本
        if(!TextUtils.isEmpty(item.start)){
            holder.timeText.setText(DateUtils.formatTime12h(Long.parseLong(item.start)*1000L));
        }
        holder.typeText.setText(item.s_type);
        AppPromoUtils.startLoadingAnimation(holder.iconView);
        // The listener is told first. A GuideBean is then filled from the stored config plus this
        // entry's id and s_type, and the config decides what opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
                GuideBean info = new GuideBean();
                info.bgcovers=config.bgcovers;
                info.icon1=config.icon1;
                info.link1=config.link1;
                info.text1=config.text1;
                info.text2=config.text2;
                info.text3=config.text3;
                info.text4=config.text4;
                info.app_name=config.app_name;
                info.guide_type=1;
                String sType="";
                if(item!=null){
                    info.cId=item.getId();
                    sType=item.s_type;
                }
               // s3 "1" shows an ImageTimerDialog with s3img. s3 "0" with s2 "0" shows the
               // AppPromoUtils dialog, and s3 "0" with any other s2 launches WsejActivity. Any
               // other s3 opens nothing beyond the listener callback.
               if(TextUtils.equals(config.s3,"1")){
                   ImageTimerDialog dialog = new ImageTimerDialog(context, config.s3img, info);
                   dialog.show();
               }else if(TextUtils.equals(config.s3,"0")){
                   if(TextUtils.equals(config.s2,"0")){
                       AppPromoUtils.showDialog(context, info);
                   }else{
                       WsejActivity.launch(context, info, "3", 2,sType);
                   }
               }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Needed when the constructor got a null context, because the inflater, image loads and
        // click actions all use this field.
        if (context == null) {
            context = parent.getContext(); // 如果未设置 Context，则从 parent 提取
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.viceplatformclnt, parent, false);
        return new MatchViewHolder(view);
    }

    private class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        IconImageView coverImage, leftTeamLogo, rightTeamLogo;
        IconImageView iconView;
        TextView leftArea, leftTeam, rightArea, rightTeam;
        TextView typeText;
        TextView timeText, actionText;
        LinearLayout buttonLayout;
        RelativeLayout cardLayout;
        IconImageView leftLogo ;
        IconImageView rightLogo ;
        View divider ;
        public MatchViewHolder(View itemView) {
            super(itemView);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.btn_aFK4);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.rv_aGZ8);
            divider = itemView.findViewById(R.id.sa_ana1);
            iconView = (IconImageView) itemView.findViewById(R.id.iv_aaK4);
            actionText = (TextView) itemView.findViewById(R.id.btn_aiA4);
            leftLogo = (IconImageView) itemView.findViewById(R.id.fl_aNZ8);
            rightLogo = (IconImageView) itemView.findViewById(R.id.fl_apt0);
            timeText = (TextView) itemView.findViewById(R.id.sp_ajz5);
            titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            coverImage = (IconImageView) itemView.findViewById(R.id.rl_aqO9);
            leftTeamLogo = (IconImageView) itemView.findViewById(R.id.sp_aOE9);
            rightTeamLogo = (IconImageView) itemView.findViewById(R.id.btn_aJu3);
            leftArea = (TextView) itemView.findViewById(R.id.rv_aar9);
            leftTeam = (TextView) itemView.findViewById(R.id.rv_aHR1);
            rightArea = (TextView) itemView.findViewById(R.id.sa_aJN0);
            rightTeam = (TextView) itemView.findViewById(R.id.btn_afS5);
            typeText = (TextView) itemView.findViewById(R.id.btn_aQQ4);
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            // Card width is the screen width minus 80dp. For example, a 1080px screen at density 3
            // gives 1080 - 240 = 840px.
            int width = (int) (screenWidth - DeviceInfo3.dpToPx(context, 80.0F));
            layoutParams.width = width;
            cardLayout.setLayoutParams(layoutParams);
            // The two fixed logos and the action label don't depend on the entry, so they are set
            // once per holder instead of on every bind.
            leftLogo.setMyImageDrawable(643);
            rightLogo.setMyImageDrawable(644);
            actionText.setText(ConfigHelper.getInstance().getConfigValue(1434));
        }
    }


}
