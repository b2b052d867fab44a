/*
 * Shows the history list kept by MovieDownloadManager as a three-column grid that supports
 * multi-select and deletion. onViewCreated binds the views. onActivityCreated then runs setupViews
 * to create the list, adapter and listeners, and afterwards loadItems, which copies
 * getAllHistory() into selectedItems and hands it to MovieListAdapter9. Selection state is the
 * isSelect flag on each HistoryBean in the adapter's items. titleText toggles between selecting
 * all and clearing all, selectAllText deletes the flagged beans, and setAllSelected switches the
 * adapter's selectable mode. The title text is swapped between config values as the selection
 * changes.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.adapter.MovieListAdapter9;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GridSelectFragment extends BaseFragment {

    RecyclerView recyclerView;
    TextView titleText;
    TextView selectAllText;
    LinearLayout bottomLayout;
    private MovieListAdapter9 adapter;
    /**
     * Holds every history entry returned by getAllHistory, selected or not. refreshAdapter hands
     * this list to the adapter.
     */
    private List<HistoryBean> selectedItems;
    private int page = 1;
    private int pageSize = 30;

    private void setupViews() {
        this.titleText.setText(ConfigHelper.getInstance().getConfigValue(540));
        this.selectAllText.setText(ConfigHelper.getInstance().getConfigValue(661));
        // Created here, before loadItems runs, because loadItems calls clear() on this list first.
        this.selectedItems = new ArrayList<>();

        this.recyclerView.setFocusableInTouchMode(false);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        // A cache of up to 300 off-screen item views and a fresh RecycledViewPool used by this
        // RecyclerView alone.
        this.recyclerView.setItemViewCacheSize(300);
        this.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        // Three columns, so for example 7 history entries are laid out in rows of 3, 3 and 1.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new MovieListAdapter9(this.activity);

        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new MovieListAdapter9.OnSelectionListener() {
            @Override
            public void onSelectionChanged(boolean isSelected) {
                // Only a selection is handled, not a deselection. If any item is still unselected,
                // the title is reset to config value 540; if every item is selected, it is set
                // from ConfigHelper.decryptAes. With 3 items of which 2 are selected, i becomes 1
                // and the title shows value 540.
                if (isSelected) {
                    final List items = GridSelectFragment.this.adapter.getItems();
                    if (items != null && items.size() > 0) {
                        // i acts as a flag. The loop doesn't stop early, so it visits every item
                        // even after finding an unselected one.
                        int i = 0;
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            if (!((HistoryBean) iterator.next()).isSelect) {
                                i = 1;
                            }
                        }
                        if(i != 0){
                            GridSelectFragment.this.titleText.setText(ConfigHelper.getInstance().getConfigValue(540));
                            return;
                        }
                        GridSelectFragment.this.titleText.setText(ConfigHelper.decryptAes("", ""));
                    }
                }
            }
        });
        // Toggles between selecting and clearing all items
        this.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List items = GridSelectFragment.this.adapter.getItems();
                if (items != null && items.size() > 0) {
                    Iterator iterator = items.iterator();
                    // flag becomes true when at least one item is unselected. In that case every
                    // item is selected and the title shows config value 246; otherwise every item
                    // is already selected, so all are cleared and the title goes back to value
                    // 540. For example, with 4 items and 1 unselected, all 4 become selected.
                    boolean flag = false;
                    while (iterator.hasNext()) {
                        if (!((HistoryBean) iterator.next()).isSelect) {
                            flag = true;
                        }
                    }
                    if (flag) {
                        iterator = items.iterator();
                        while (iterator.hasNext()) {
                            ((HistoryBean) iterator.next()).isSelect = true;
                        }
                        GridSelectFragment.this.adapter.notifyDataSetChanged();
                        GridSelectFragment.this.titleText.setText(ConfigHelper.getInstance().getConfigValue(246));
                        return;
                    }
                    iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ((HistoryBean) iterator.next()).isSelect = false;
                    }
                    GridSelectFragment.this.adapter.notifyDataSetChanged();
                    GridSelectFragment.this.titleText.setText(ConfigHelper.getInstance().getConfigValue(540));
                }
            }
        });
        // Deletes the selected items and closes the screen when nothing is left
        this.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List items = GridSelectFragment.this.adapter.getItems();
                if (items != null && items.size() > 0) {
                    // Only beans whose isSelect flag is set are collected, and that list alone is
                    // passed to deleteHistory along with the flag true.
                    final ArrayList sList = new ArrayList();

                    HistoryBean item;
                    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                        item = (HistoryBean) iterator.next();
                        if (item.isSelect) {
                            sList.add(item);
                        }
                    }

                    MovieDownloadManager.getInstance().deleteHistory(sList, true);
                }
                // The manager's history is checked even when the adapter list was empty. With
                // nothing left, the host activity is finished; otherwise loadItems re-reads the
                // history so the deleted entries disappear from the grid.
                if (MovieDownloadManager.getInstance().getAllHistory().size() < 1) {
                    GridSelectFragment.this.getActivity().finish();
                    return;
                }
                GridSelectFragment.this.loadItems();
            }
        });
    }

    /**
     * Replaces the whole contents of selectedItems with the manager's current history and redraws
     * every cell. There is no incremental update.
     */
    private void loadItems() {
        this.selectedItems.clear();
        final ArrayList historyBeans = MovieDownloadManager.getInstance().getAllHistory();
        this.selectedItems.addAll(historyBeans);


        refreshAdapter();
    }

    /**
     * Stores downloadStatus in the arguments Bundle under a key produced by
     * ConfigHelper.decryptAes.
     */
    public static GridSelectFragment newInstance(String downloadStatus) {

        final Bundle args = new Bundle();
        args.putString(ConfigHelper.decryptAes("", ""), downloadStatus);
        final GridSelectFragment fragment = new GridSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshAdapter() {

        this.adapter.setItems(this.selectedItems);
        this.adapter.notifyDataSetChanged();
    }


    @Override
    protected void onFirstLoad() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: setupViews creates selectedItems and the adapter, and loadItems uses
        // both.
        this.setupViews();
        this.loadItems();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pushduplicatenvok, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        this.titleText = (TextView) view.findViewById(R.id.rv_aHz6);
        this.selectAllText = (TextView) view.findViewById(R.id.btn_aBi4);
        this.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_aGw9);
        // This view acts as a retry control. It resets page to 1 and reloads the history.
        view.findViewById(R.id.sa_aFs6).setOnClickListener(v -> this.onRetry());
    }

    public void onRetry() {
        this.page = 1;
        this.loadItems();
    }

    /**
     * Enters or leaves selection mode. In both directions every flag is cleared and the title
     * returns to config value 540, and bottomLayout is visible only while items are selectable.
     */
    public void setAllSelected(boolean selected) {
        final List items = this.adapter.getItems();
        this.adapter.setSelectable(selected);
        if (items != null && items.size() > 0) {

            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ((HistoryBean) iterator.next()).isSelect = false;
            }
            this.adapter.notifyDataSetChanged();
        }


        this.titleText.setText(ConfigHelper.getInstance().getConfigValue(540));
        if (selected) {
            this.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            this.bottomLayout.setVisibility(View.GONE);
        }
    }
}
