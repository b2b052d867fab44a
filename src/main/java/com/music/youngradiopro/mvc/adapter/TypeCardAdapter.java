/*
 * Shows a list of OssqBean entries in a RecyclerView as two-column cards with a square cover, name
 * and play count. The holder sizes the cover once from the screen width; onBindViewHolder fills
 * text and image and sets a tap handler on the card container. A tap on an item with a non-empty
 * id calls EventReporter.reportRegistration with the parent OssqBean's name and module_key and the
 * item's id and name, then UIHelper.openTitledPage with the item's name, id and cover.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.OssqBean;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class TypeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null at construction; onCreateViewHolder then takes it from the parent.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<OssqBean> items;
    /**
     * The parent OssqBean shared by all rows; its name and module_key go into the event sent on
     * tap.
     */
    private OssqBean bean;

    public TypeCardAdapter(Context context, List<OssqBean> items, OssqBean bean) {
        this.context = context;
        this.items = items;
        this.bean = bean;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OssqBean item = items.get(position);
        // The cast holds because onCreateViewHolder only creates TypeViewHolder instances.
        TypeViewHolder typeHolder = (TypeViewHolder) holder;
        typeHolder.nameView.setText(item.name);
        ImageLoader.loadUrlWithPlaceholderAsBitmap(context, typeHolder.cover, item.cover);
        typeHolder.playCountView.setText(item.play_cnts);
        // Rebinding replaces the listener, so a recycled card acts on the item it now shows.
        typeHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with a null or empty id ignore taps, sending no event and opening nothing.
                if (!TextUtils.isEmpty(item.id)) {
                    EventReporter.reportRegistration("", bean.name, "2", "5", item.id, bean.module_key, item.name);
                    UIHelper.openTitledPage(context,item.name,item.id,0,item.cover, 4);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.typedefaultsqr, parent, false);
        return new TypeViewHolder(view);
    }

    private class TypeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        ImageView cover;//封面

        TextView nameView;//名称

        LinearLayout extraLayout;//额外显示的一些信息
        TextView playCountView;//播放次数


        public TypeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aJO2);
            cover = itemView.findViewById(R.id.btn_aIo2);
            // The name view id differs from the one BandCardAdapter uses, as this row inflates its
            // own layout.
            nameView = itemView.findViewById(R.id.ll_anN3);

            extraLayout = itemView.findViewById(R.id.sp_adw9);
            playCountView = itemView.findViewById(R.id.sp_aNH4);

            // Worked example: a 1080 px screen with a 48 px margin gives (1080 - 48) / 2 = 516 px
            // per cover.
            int screenWidth = DeviceInfo3.getScreenWidth(context);
            int totalMargin = DimenUtils.dpToPx(context, 16);
            int colCnt = 2;
            int itemWidth = (screenWidth - totalMargin) / colCnt;

            // Width and height both take itemWidth, so each cover is square.
            ViewGroup.LayoutParams coverLP = cover.getLayoutParams();
            coverLP.width = itemWidth;
            coverLP.height = itemWidth;
            cover.setLayoutParams(coverLP);

        }


    }

}
