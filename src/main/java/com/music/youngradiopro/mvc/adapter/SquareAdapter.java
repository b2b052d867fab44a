/*
 * Renders a grid of album cards with a cover, a name and a play count; it serves as the inner list
 * of a module row. It takes no data at construction. Instead, setData supplies the albums and the
 * PageData used in click reports, and the caller refreshes afterwards. Tapping a card with a
 * non-empty id reports a module click tagged with the page's names, then opens that album's titled
 * page via UIHelper.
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
import com.music.youngradiopro.mvc.model.AlbumItem;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.List;

/**
 * desc   : 网格列表适配器
 */
public class SquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Set only by setData; getItemCount and binding read it directly, so setData has to come
     * before the grid asks for items.
     */
    private List<AlbumItem> smtList;
    private PageData pageDataBean;
    private LayoutInflater inflater;


    public SquareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return smtList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumItem item = smtList.get(position);
        SquareItemHolder smtHolder = (SquareItemHolder) holder;
        smtHolder.nameText.setText(item.name);
        ImageLoader.displayImage(context, smtHolder.coverImage, item.cover);
        smtHolder.playCountText.setText(item.play_cnts);

        smtHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cards without an id do nothing on tap.
                if (!TextUtils.isEmpty(item.id)) {
                    StatisticsUtil.reportModuleClick(pageDataBean.secname, pageDataBean.name, "2", "5", item.id, "", "");
                    UIHelper.openTitledPage(context, item.name, item.id, 0, item.cover, 4);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is filled in before the holder is constructed, since SquareItemHolder uses
        // it to size the cover.
        if(context == null) context = viewGroup.getContext();
        if(inflater == null) inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.q14verbose_atlanta, viewGroup, false);
        return new SquareItemHolder(view);
    }

    /**
     * Replaces both references without notifying; the caller has to call notifyDataSetChanged, as
     * ModuleAdapter does after each setData.
     */
    public void setData(List<AlbumItem> smtList,PageData pageDataBean) {
        this.smtList = smtList;
        this.pageDataBean=pageDataBean;
    }


    private class SquareItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView coverImage;
        TextView nameText;
        LinearLayout countLayout;
        TextView playCountText;

        public SquareItemHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.dIil);
            coverImage = (ImageView) itemView.findViewById(R.id.dHCf);
            nameText = (TextView) itemView.findViewById(R.id.dldz);
            countLayout = (LinearLayout) itemView.findViewById(R.id.ddiG);
            playCountText = (TextView) itemView.findViewById(R.id.dlPK);

            // Half the screen width minus 16dp, matching the two-column grid; at 1080px with 16dp
            // as 48px, each cover is (1080 - 48) / 2 = 516px square.
            int coverSize = (ScreenUtil2.getScreenWidth(context) - DensityUtil.dp2px(context, 16f)) / 2;
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = coverSize;
            layoutParams.height = coverSize;
            coverImage.setLayoutParams(layoutParams);
        }
    }
}
