/*
 * Shows a list of CountryBean2 entries as colored tiles with a title, and on tap opens
 * ChannelListActivity for the tapped entry and sends click statistics. setData must be called
 * before the RecyclerView asks for the item count, because getItemCount reads the list directly.
 * setTitle and setTypePage should be called before any tap, since the click handler puts both
 * values into the intent and compares the title. A null context passed to the constructor is
 * replaced by the parent's context when the first view holder is created.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CountryBean2;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.ui.activity.ChannelListActivity;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StatisticsUtil;

import java.util.List;

public class GenreAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private PageData pageDataBean;
    private List<CountryBean2> pdmList;
    /**
     * Sent to ChannelListActivity as "morPage" and passed as the page argument of reportPageClick.
     */
    private int mpage;
    /**
     * Sent as "mordataTitle", and the click handler calls equals on it, so it must be non-null by
     * the time of a tap.
     */
    private String mtitle;

    public GenreAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list set by setData decides the count, so an empty list shows no tiles.
        return pdmList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder viewHolder = (GenreViewHolder) holder;
        CountryBean2 preBean = pdmList.get(position);
        try {
            viewHolder.title.setText(preBean.genres_name);
            // Tile colors repeat in a cycle of nine based on position % 9; for example, positions
            // 1, 10 and 19 all give 1 and get the same color. An exception while binding is
            // caught, which leaves the tile with whatever it had before.
            if (position % 9 == 0) {

                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.aef));
            }

            if (position % 9 == 1) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.aeW));
            }

            if (position % 9 == 2) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.agA));
            }

            if (position % 9 == 3) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.agE));
            }

            if (position % 9 == 4) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.aEy));
            }

            if (position % 9 == 5) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.afn));
            }

            if (position % 9 == 6) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.agJ));
            }

            if (position % 9 == 7) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.aFQ));
            }

            if (position % 9 == 8) {
                viewHolder.container.setBackgroundColor(ResourceUtil.getColor(R.color.aFr));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click handler starts the activity through this field, so a null context from the
        // constructor must be filled here first.
        if (context == null) {
            context = parent.getContext();
        }

        // Created once and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        view = inflater.inflate(R.layout.w19diplomats_suspended, parent, false);
        GenreViewHolder holder = new GenreViewHolder(view);
        return holder;
    }

    /**
     * Only the reference is stored and nothing is notified, so after a change the caller must
     * refresh the RecyclerView.
     */
    public void setData(List<CountryBean2> data) {
        pdmList = data;
    }

    private class GenreViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        public final TextView title;
        private final LinearLayout container;

        public GenreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.dgUC);
            container = itemView.findViewById(R.id.dMCl);
            // The listener is attached once per holder, and the position is read at click time
            // with getLayoutPosition, so a recycled holder opens the item it currently shows.
            setItemClick();
        }

        private void setItemClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    CountryBean2 resultsBean = pdmList.get(pos);
                    Intent intent = new Intent(GenreAdapter2.this.context, ChannelListActivity.class);
                    // The channel list gets a fixed type of 2, the adapter's title and page, and
                    // the tapped entry's id.
                    intent.putExtra("mordataType", 2);
                    intent.putExtra("mordataTitle", mtitle);
                    intent.putExtra("mordataId", resultsBean.id);
                    intent.putExtra("morPage", mpage);
                    GenreAdapter2.this.context.startActivity(intent);

                    String nearBy = LanguageManager.getInstance().getString(407);
                    String popular = LanguageManager.getInstance().getString(83);
                    // The genre report is sent only when the title matches one of the two
                    // localized strings, using code 16 or 6. reportPageClick below is sent on
                    // every tap.
                    if (mtitle.equals(nearBy)) {
                        //统计电台Genres
                        StatisticsUtil.reportGenreClick(16, resultsBean.genres_name, mtitle, CountryRadioFragment.countryCode);
                    }
                    if (mtitle.equals(popular)) {
                        //统计电台Genres
                        StatisticsUtil.reportGenreClick(6, resultsBean.genres_name, mtitle, CountryRadioFragment.countryCode);
                    }
                    //统计 无参就放空
                    StatisticsUtil.reportPageClick(mpage, CountryRadioFragment.countryCode, mtitle, 1, mtitle);
                }
            });
        }

    }

    /**
     * Stored until a tap; tiles that are already bound do not need rebinding.
     */
    public void setTypePage(int mpage) {
        this.mpage = mpage;
    }

    public void setTitle(String title) {
        mtitle = title;
    }
}
