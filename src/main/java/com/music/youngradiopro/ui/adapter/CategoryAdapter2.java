/*
 * Shows category names as coloured text rows and opens a destination screen when a row is tapped.
 * setItems stamps each bean with its list index as its order, and bindItem parses that order back
 * to choose a text colour from an eight-entry palette that repeats. A tap branches on the bean's
 * type to one of several screens, then reports an event carrying the source id. setItems only
 * swaps the list contents; refreshing the view is left to the caller.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CategoryBean;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.activity.Nqk3Activity;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private String sourceId;

    /**
     * Holds the beans passed to setItems, whose order fields that method overwrites.
     */
    private List<CategoryBean.DataBeanS> items = new ArrayList<>();
    private int mode;

    public CategoryAdapter2(Activity activity, int mode, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.mode = mode;

        // The colors field initializer runs before this constructor body even though it is
        // declared below, so the list already exists here. The order of these eight adds fixes the
        // colour cycle.
        colors.add(App.getInstance().getResources().getColor(R.color.iv_aEP));
        colors.add(App.getInstance().getResources().getColor(R.color.sa_aoM));
        colors.add(App.getInstance().getResources().getColor(R.color.sa_aoO));
        colors.add(App.getInstance().getResources().getColor(R.color.sp_aoZ));
        colors.add(App.getInstance().getResources().getColor(R.color.ll_acs));
        colors.add(App.getInstance().getResources().getColor(R.color.fl_aeo));
        colors.add(App.getInstance().getResources().getColor(R.color.sp_afy));
        colors.add(App.getInstance().getResources().getColor(R.color.iv_aKS));
    }

    List<Integer> colors = new ArrayList<>();

    /**
     * Wraps the index around the palette, so with eight colours index 10 gives 10 % 8 = 2, the
     * third colour, and indexes 0 to 7 map directly.
     */
    public int getColor2(int index) {
        if (index >= colors.size()) {
            return colors.get(index % colors.size());
        } else {
            return colors.get(index);
        }
    }

    /**
     * A null or empty list leaves the adapter with no rows.
     */
    public void setItems(List<CategoryBean.DataBeanS> dataList) {
        items.clear();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Writes "0", "1", ... into the caller's beans, so each bean's colour follows its
                // position in the list last passed here.
                dataList.get(i).setOrder(i+"");
            }
            items.addAll(dataList);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View itemView = inflater.inflate(R.layout.packstt, parent, false);
        return new CategoryViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder){
            bindItem((CategoryViewHolder) holder, position);
        }
    }

    private void bindItem(CategoryViewHolder holder,int position){
        final CategoryBean.DataBeanS item=items.get(position);
        holder.nameText.setText(item.getName());
        // The order string was set by setItems, so parsing it gives the row index for the colour
        // cycle.
        holder.nameText.setTextColor(getColor2( Integer.parseInt(item.getOrder())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle reports as too fast are dropped before any navigation or
                // event.
                if (ClickThrottle.isFastClick()) return;
                // Stays empty for types "1" to "4" and for unmatched types; only types "5", "6"
                // and "7" set the reported type ("18", "19", "17").
                String type = "";
                switch (item.getType()){
                    case "1":
                        UIHelper.openVideoWithAds(activity,item.getVal(),item.getName(),1,9,"","",false);
                        break;
                    case "2":
                        UIHelper.openVideoAndFinish(activity,item.getVal(),"","",9,2,item.getName(),3,"","",false);
                        break;
                    case "3":
                        // Types "3" and "4" open the same collection screen, differing only in
                        // TYPE_MOVIE versus TYPE_TV.
                        MovieCollectionActivity.launch(activity,item.getVal(),item.getName(),MovieCollectionActivity.TYPE_MOVIE,"1","1",sourceId);
                        break;
                    case "4":
                        MovieCollectionActivity.launch(activity,item.getVal(),item.getName(),MovieCollectionActivity.TYPE_TV,"1","1",sourceId);
                        break;
                    case "5":
                        type = "18";
                        Nqk3Activity.startWithTypeNameAndSource(activity,1,sourceId,"5");
                        break;
                    case "6":
                        type = "19";
                        Nqk3Activity.startWithTypeNameAndSource(activity,2,sourceId,"6");
                        break;
                    case "7":
                        type = "17";
                        Nqk3Activity.startWithTypeNameAndSource(activity,4,sourceId,"7");
                        break;
                }
                // Runs after the switch for every unthrottled tap, including types that matched no
                // case.
                EventReporter.sendFullInfoEvent(sourceId,"5","","",type,item.getName(),item.getVal(),item.getName());
            }
        });
    }
    /**
     * Holds the single name TextView that bindItem fills and colours.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ll_aHS2);
        }
    }
}
