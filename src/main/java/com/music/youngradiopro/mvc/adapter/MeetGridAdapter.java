/*
 * Shows a list of OssqBean entries in a RecyclerView as three-across cells, each a square cover
 * over a name. The holder sizes the cover from the screen width when created; onBindViewHolder
 * fills the name and image and sets a tap handler. Each tap calls EventReporter.reportRegistration
 * with the shared Jj4qBean's secname and name plus the item name, then opens
 * FileIntentHelper.openAlbumPage with the item serialized by JsonUtils.toJson.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.Jj4qBean;
import com.music.youngradiopro.mvc.model.OssqBean;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

import analytics.JsonUtils;

public class MeetGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null at construction; onCreateViewHolder then sets it from the parent before any
     * holder or bind uses it.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<OssqBean> items;
    /**
     * One Jj4qBean shared by every cell; its secname and name are read only when a cell is tapped.
     */
    private Jj4qBean bean;

    public MeetGridAdapter(Context context, List<OssqBean> items, Jj4qBean jj4qBean) {
        this.context = context;
        this.items = items;
        this.bean = jj4qBean;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OssqBean item = items.get(position);
        // The cast holds since onCreateViewHolder creates only MeetViewHolder objects.
        MeetViewHolder MeetViewHolder = (MeetViewHolder) holder;
        MeetViewHolder.nameView.setText(item.name);
        ImageLoader.loadUrlWithPlaceholderAsBitmap(context, MeetViewHolder.cover, item.cover);
        // Unlike the card adapters, no id check is made: every tap reports and opens the album
        // page.
        MeetViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportRegistration(bean.secname, bean.name, "1", "5", "", item.name, "");
                // The whole item is passed on as a JSON string rather than as separate fields.
                FileIntentHelper.openAlbumPage(context, JsonUtils.toJson(item));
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
        View view = inflater.inflate(R.layout.meetmns, parent, false);
        return new MeetViewHolder(view);
    }

    private class MeetViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView cover;

        TextView nameView;


        public MeetViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.sp_aje5);
            cover = itemView.findViewById(R.id.btn_aIo2);
            nameView = itemView.findViewById(R.id.ll_anN3);

            int screenWidth = DeviceInfo3.getScreenWidth(context);
            // Margins of 12, 32 and 18 dp are summed before conversion, so 62 dp total is
            // subtracted.
            int totalMargin = DimenUtils.dpToPx(context, 12 + 32 + 18);
            int colCnt = 3;
            // Worked example: if the screen is 1080 px and 62 dp converts to 186 px, each cell is
            // (1080 - 186) / 3 = 298 px; integer division drops any remainder.
            int itemWidth = (screenWidth - totalMargin) / colCnt;

            ViewGroup.LayoutParams coverLP = cover.getLayoutParams();
            coverLP.width = itemWidth;
            coverLP.height = itemWidth;
            cover.setLayoutParams(coverLP);

        }


    }

}
