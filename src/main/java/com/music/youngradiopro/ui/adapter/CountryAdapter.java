/*
 * Shows a list of radio countries, each row with a flag image loaded from the country's icon URL
 * and the country name. setData replaces the backing list, and binding and clicking both read rows
 * from it by position. Tapping a row saves the chosen country as JSON in preferences under
 * AppConstants.RADIO_COUNTRY and reports its name through EventReporter. When the adapter's
 * context is an HxrsActivity, the tap also broadcasts that activity's CLASS_NAME action and closes
 * the activity.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioCountryListBean.RadioCountryBean1;
import com.music.youngradiopro.mvc.model.CountryModelBean;
import com.music.youngradiopro.ui.activity.HxrsActivity;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Comes from the constructor and is filled from the parent view the first time a holder is
     * created, if it was null. It is used for image loading, for writing preferences and for the
     * HxrsActivity check on click.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<RadioCountryBean1> countries = new ArrayList<>();
    private CountryModelBean presenter;

    public CountryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Get the total number of items
     */
    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Bind data to ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a CountryViewHolder for every view
        // type.
        CountryViewHolder itemHolder = (CountryViewHolder) holder;

        RadioCountryBean1 country = countries.get(position);

        ImageLoader.loadUrl(context, itemHolder.flag, country.icon, R.drawable.ideaincrementspll);
        itemHolder.nameText.setText(country.country_name);
        // Visibility is set on every bind, so a recycled row shows its flag whatever state it was
        // left in.
        itemHolder.flag.setVisibility(View.VISIBLE);
    }

    /**
     * Create ViewHolder instance
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View itemView = inflater.inflate(R.layout.comechrm, parent, false);
        return new CountryViewHolder(itemView);
    }

    /**
     * Update data list
     */
    public void setData(List<RadioCountryBean1> countryList) {
        // The list is replaced, not appended to. No change notification is sent here, so the rows
        // on screen update only when the RecyclerView is refreshed elsewhere.
        countries.clear();
        countries.addAll(countryList);
    }

    /**
     * ViewHolder for country item
     */
    private class CountryViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        public final ImageView flag;
        public final TextView nameText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            flag = itemView.findViewById(R.id.sp_ahb6);
            nameText = itemView.findViewById(R.id.iv_aht2);
            setupClick();
        }

        private void setupClick() {
            root.setOnClickListener(v -> {
                // The position is read when the row is tapped, not when it is bound, so the
                // country matches the row's current layout position.
                int position = getLayoutPosition();
                RadioCountryBean1 country = countries.get(position);
                String json = JsonUtils.toJson(country);
                // The whole bean is stored as JSON, so the full country can be read back later
                // under the same key.
                PrefsStore.putPref(context, AppConstants.RADIO_COUNTRY, json);
                EventReporter.reportTextAndInt(country.country_name, 2);
                // Sync country data and navigate back
                if (context instanceof HxrsActivity) {
                    // Only an HxrsActivity host gets the broadcast and is finished. With any other
                    // context, the choice is saved and reported but the screen stays open.
                    HxrsActivity activity = (HxrsActivity) context;
                    Intent intent = new Intent();
                    intent.setAction(HxrsActivity.CLASS_NAME);
                    activity.sendBroadcast(intent);
                    activity.finish();
                }
            });
        }
    }
}
