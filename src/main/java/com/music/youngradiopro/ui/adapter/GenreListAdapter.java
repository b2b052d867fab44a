/*
 * Shows a list of genres, each with its name and a colored bar whose color repeats every nine
 * rows, and turns a tap into a launch of ChannelListActivity. setData supplies the list. The
 * category and sourceId from their setters are read when a row is tapped, so set them before taps
 * are possible; until then they stay null and 0. On a tap the holder looks up the genre by its
 * layout position, fills the Intent, starts the activity and then sends two reports to
 * EventReporter along with the country code held in CountryRadioFragment.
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
import com.music.youngradiopro.data.bean.GenreBean;
import com.music.youngradiopro.mvc.model.GenreHeaderBean;
import com.music.youngradiopro.ui.activity.ChannelListActivity;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import java.util.List;

public class GenreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GenreBean> genres;
    private GenreHeaderBean header;
    /**
     * Source id sent as an Intent extra and in both event reports; it stays 0 unless setSourceId
     * is called.
     */
    private int sourceId;

    private String category;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    private class GenreViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        private final View root;
        private final LinearLayout colorBar;

        public GenreViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.nameView = itemView.findViewById(R.id.iv_aht2);
            this.colorBar = itemView.findViewById(R.id.iv_aOr9);
            setupClick();

        }

        /**
         * The row's click listener is set once per holder. The genre is looked up on each click,
         * not captured here, so a recycled holder opens the genre at its current position.
         */
        private void setupClick() {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = getLayoutPosition();
                    GenreBean item = genres.get(pos);

                    // Extras carry the fixed value 2, the category, the genre id and the source
                    // id.
                    Intent intent = new Intent(context, ChannelListActivity.class);
                    intent.putExtra(ConfigHelper.decryptAes("", ""),
                            2);
                    intent.putExtra(ConfigHelper.decryptAes("", ""), category);
                    intent.putExtra(ConfigHelper.decryptAes("", ""), item.id);
                    intent.putExtra(ConfigHelper.decryptAes("", ""), sourceId);
                    context.startActivity(intent);
                    // Reports the tap with code 6, the genre name, the category and the current
                    // country code. It then passes the source id, country code, category, 1 and
                    // category again to a second reporter call.
                    EventReporter.reportIntWithThreeTexts(6, item.genres_name, category, CountryRadioFragment.countryCode);
                    EventReporter.noopMixed(sourceId, CountryRadioFragment.countryCode, category, 1, category);

                }
            });
        }
    }

    public GenreListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {

        if (genres == null) {
            return 0;
        }
        return genres.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GenreViewHolder h = (GenreViewHolder) holder;
        GenreBean item = genres.get(position);

        // Any exception while setting the text or color is swallowed, and the row keeps whatever
        // the holder showed before.
        try {
            h.nameView.setText(item.genres_name);

            // Picks one of nine colors by position modulo 9, so the colors repeat every nine rows.
            // For example, position 10 gives 10 % 9 = 1 and gets ll_aIg, the same as position 1.
            // Every position matches exactly one branch, so a recycled bar is recolored on each
            // bind.
            if (position % 9 == 0) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.fl_alQ));
            }
            if (position % 9 == 1) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.ll_aIg));
            }
            if (position % 9 == 2) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.sa_als));
            }
            if (position % 9 == 3) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.btn_alw));
            }
            if (position % 9 == 4) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.rl_ajO));
            }

            if (position % 9 == 5) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.rv_aLB));
            }
            if (position % 9 == 6) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.rl_aLc));
            }
            if (position % 9 == 7) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.iv_aKX));
            }
            if (position % 9 == 8) {
                h.colorBar.setBackgroundColor(AppUiUtils.getColorById(R.color.sa_alB));
            }

        } catch (Exception ignored) {
        }
    }

    private LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The constructor's context may be null. In that case the parent's context is taken and
        // kept, and it is later used for inflation and for the click Intent.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.portreserverport, parent, false);
        return new GenreViewHolder(view);
    }

    /**
     * Stores the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh afterwards.
     */
    public void setData(List<GenreBean> genres) {
        this.genres = genres;
    }

}
