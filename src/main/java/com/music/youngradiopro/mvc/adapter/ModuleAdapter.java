/*
 * Lists page modules, each either an ad banner row or a row holding a two-column grid of albums.
 * Construction initializes ads through AdInitializer with the activity. Each ModuleBean's view
 * type picks the row. The value AD_VIEW_TYPE yields an AdHolder, whose container is filled by
 * AdBannerTool on every bind. Any other value yields a SubListHolder, whose nested SquareAdapter
 * receives that module's albums and the page on bind.
 */
package com.music.youngradiopro.mvc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.admopub.AdBannerTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdInitializer;
import com.music.youngradiopro.mvc.model.ModuleBean;
import com.music.youngradiopro.mvc.model.PageData;

import java.util.List;

/**
 * desc   : 整体模块适配器
 */

public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder compares incoming types against this value, so ad modules need
     * getViewType to return it to get the banner layout.
     */
    private final static int AD_VIEW_TYPE = -100;
    private Activity context;
    private List<ModuleBean> smtList;

    private PageData pageDataBean;
    private LayoutInflater inflater;


    public ModuleAdapter(Activity context, List<ModuleBean> smtList, PageData pageDataBean) {
        this.context = context;
        this.smtList = smtList;
        this.pageDataBean = pageDataBean;
        initAd();
    }

    private void initAd() {
        AdInitializer.init(context);
    }

    private void showAD(LinearLayout linearLayout) {
        AdBannerTool.getInstance().show(linearLayout, context);
    }


    @Override
    public int getItemCount() {
        return smtList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the default type only when the list is empty; otherwise the module itself
        // decides the row layout.
        if(smtList.size() > 0) {
            return smtList.get(position).getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SubListHolder) {
            SubListHolder smtHolder = (SubListHolder) holder;
            // Each bind replaces the nested grid's data, so after the refresh below a recycled row
            // shows the new module's albums.
            smtHolder.innerAdapter.setData(smtList.get(position).getSeeModeBeans(),pageDataBean);
            smtHolder.innerAdapter.notifyDataSetChanged();
        }else if(holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            // The banner is requested again every time an ad row is bound, including when a row is
            // recycled.
            showAD(adHolder.adContainer);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if(i == AD_VIEW_TYPE) {
            View view = inflater.inflate(R.layout.i16icon_timer, viewGroup, false);
            return new AdHolder(view);
        }
        View view = inflater.inflate(R.layout.o24text_desc, viewGroup, false);
        return new SubListHolder(view);
    }


    private class SubListHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        SquareAdapter innerAdapter;

        public SubListHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dIan);
            // The nested grid and its adapter are built once per holder and reused across all
            // later binds.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            innerAdapter = new SquareAdapter(context);
            recyclerView.setAdapter(innerAdapter);
        }

    }

    private class AdHolder extends RecyclerView.ViewHolder {

        LinearLayout adContainer;

        public AdHolder(View layout) {
            super(layout);
            adContainer = (LinearLayout) layout.findViewById(R.id.dJoo);
        }
    }
}
