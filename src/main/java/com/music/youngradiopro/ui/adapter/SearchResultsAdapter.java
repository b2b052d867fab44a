/*
 * Shows search results as a vertical list whose rows are either a three-column grid of results or
 * an ad slot, picked by each FeatureItem's type. Building the adapter asks AdManager to load an
 * ad, and ad rows later ask the same manager to show one in their container. Callers supply rows
 * through setDatas and the query through setWord. Each grid row gets the word when it is bound.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FeatureItem;
import com.music.youngradiopro.ads.core.manager.AdManager;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as its own list: setDatas swaps the contents, not the reference, and does not notify
     * observers.
     */
    private List<FeatureItem> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;
    private String word;

    public SearchResultsAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil2.getScreenWidth(context);
        // The load request is sent once per adapter, before any row can bind.
        initAd();

    }
    private void initAd(){
        AdManager.getInstance(context).loadAd();
    }
    /**
     * Each row builds its nested grid adapter once, when the holder is created. Rebinding only
     * pushes new data into it.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchResultAdapter adapter;
        public SearchHolder(View view) {
            super(view);
            recyclerView =  view.findViewById(R.id.dIan);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new SearchResultAdapter(context);
            recyclerView.setAdapter(adapter);
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder{
        LinearLayout adContainer;

        public AdHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.dJoo);
        }
    }




    /**
     * The position is not used, so every ad row shows whatever AdManager provides for the
     * container.
     */
    private void setHolder_SearAdHolder(AdHolder holder, int position) {

        showAD(holder.adContainer);

    }

    private void setHolder_SearHolder(SearchHolder holder, int position) {

        FeatureItem featureItem = datas.get(position);
        // Both the row's results and the current word are replaced before the inner grid is fully
        // redrawn.
        holder.adapter.setDatas(featureItem.SearchData);
        holder.adapter.setWord(word);
        holder.adapter.notifyDataSetChanged();
    }


    private void showAD(LinearLayout container){

        com.music.youngradiopro.ads.core.manager.AdManager.getInstance(context).showAd(container);

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An item's own type decides the layout. For example, type 2 gives an ad row and type 0
        // gives a result grid.
        if(datas.size()>0) {
            FeatureItem item = datas.get(position);
            return item.type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The two checks are independent, and a holder matches at most one of them.
        if (holder instanceof SearchHolder) {
            setHolder_SearHolder( (SearchHolder)holder, position);
        }

        if (holder instanceof AdHolder) {
            setHolder_SearAdHolder( (AdHolder)holder, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and then cached.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;

        // 0: search result grid, 2: ad slot
        switch (viewType) {




            case 2:
                view = inflater.inflate(R.layout.i16icon_timer, parent, false);
                AdHolder adHolder = new AdHolder(view);
                return adHolder;
            case 0:
                view = inflater.inflate(R.layout.o24text_desc, parent, false);
                SearchHolder searchHolder = new SearchHolder(view);
                return searchHolder;
            // Any type other than 0 or 2 returns null.
            default:
                return null;
        }


    }

    public void setDatas(List<FeatureItem> datas) {
        // A null list leaves the current rows unchanged.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }


    /**
     * Only rows bound after this call receive the new word.
     */
    public void setWord(String word) {
        this.word = word;
    }
}
