/*
 * Lets the user pick saved favorite songs and either delete them or add them to a playlist.
 * loadItems reads a preference string, passes it to SyncHelper inside a runnable scheduled with
 * ThreadUtils.scheduleNow, and appends the beans that match the type argument on the UI thread.
 * Each SongItemBean keeps its own isSelect flag: toggleItem and toggleSelectAll change it, and
 * getSelectedItems reads it back. Deleting asks for confirmation, shows a LoadingDialog and calls
 * SongApi.syncPlaylists with a DeleteResponseCallback. That callback chain later removes the beans
 * from items and resets the counters through the static accessors.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SyncVideoBean;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.ui.adapter.MediaAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectionFragment extends BaseFragment implements View.OnClickListener, MediaAdapter.MediaItemListener {
    RecyclerView recyclerView;
    LinearLayout addToPlaylistLayout;
    LinearLayout deleteLayout;
    TextView countText;
    TextView selectedCountText;
    LinearLayout selectAllLayout;
    TextView selectAllText;
    TextView playlistText;
    TextView titleText;
    IconImageView selectAllIcon;
    IconImageView headerIcon;
    private MediaAdapter adapter;
    private int type;
    /**
     * Passed to MediaAdapter in setupRecyclerView. After each change to this list,
     * adapter.notifyDataSetChanged is called so the rows match.
     */
    List<SongItemBean> items = new ArrayList();
    /**
     * Mirrors the select-all button. toggleSelectAll flips it, and toggleItem recomputes it from
     * every item.
     */
    private boolean allSelected = false;

    /**
     * Flips row i and then refreshes the button, the count and the rows. For example, with three
     * items and two selected, selecting the third sets allSelected to true and shows a count of 3.
     */
    private void toggleItem(int i) {
        boolean z = false;
        SongItemBean bean = this.items.get(i);
        bean.isSelect = !bean.isSelect;
        // all items count as selected only when the toggled one became selected and no other is left out
        if (bean.isSelect) {
            z = true;
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                if (!((SongItemBean) it.next()).isSelect) {
                    z = false;
                    break;
                }
            }
        }
        this.allSelected = z;
        updateSelectAllButton();
        List<SongItemBean> selectedItems = getSelectedItems();
        int size = selectedItems.size();
        updateSelectedCount(size);
        this.adapter.notifyDataSetChanged();
    }

    private void updateSelectedCount(int i) {
        // A positive count shows the formatted text, and zero or less hides it, which
        // DeleteUiUpdate uses by passing 0.
        if (i > 0) {
            selectedCountText.setVisibility(View.VISIBLE);
            String ret9 = ConstantStrings.getInstance().getConfigValue(393);
            selectedCountText.setText(FormatUtils.formatText(ret9,i));
            return;
        }
        selectedCountText.setVisibility(View.GONE);
    }

    private void updateSelectAllButton() {
        // The label and icon depend only on allSelected, so callers must update that flag before
        // calling this.
        if (this.allSelected) {
            selectAllText.setText(ConstantStrings.getInstance().getConfigValue(589));
            selectAllIcon.setMyImageDrawable(272);
            return;
        }
        selectAllText.setText(ConstantStrings.getInstance().getConfigValue(540));
        selectAllIcon.setMyImageDrawable(352);
    }

    /**
     * Static package-level accessors let the delete callback classes and the anonymous runnables
     * reach private members.
     */
    static MediaAdapter adapterOf(SelectionFragment fragment) {
        return fragment.adapter;
    }

    static int typeOf(SelectionFragment fragment) {
        return fragment.type;
    }

    static void deleteItems(SelectionFragment fragment, List list) {
        fragment.requestDelete(list);
    }

    static void refreshSelectedCount(SelectionFragment fragment, int count) {
        fragment.updateSelectedCount(count);
    }

    static void refreshHeaderCount(SelectionFragment fragment) {
        fragment.updateHeaderCount();
    }

    /**
     * Type 1 picks one label and any other type picks the other, then the item count is added as a
     * string. For example, with 4 items the last argument is "4". It also refreshes the select-all
     * button, so one call after a delete updates both.
     */
    private void updateHeaderCount() {
        String configValue;
        if (this.type == 1) {
            configValue = ConstantStrings.getInstance().getConfigValue(74);
        } else {
            configValue = ConstantStrings.getInstance().getConfigValue(52);
        }
        countText.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(266),configValue,""+items.size()));
        updateSelectAllButton();
    }

    private void onDeleteClicked() {
        List selectedItems = getSelectedItems();
        // An empty selection gets a toast instead of the confirmation dialog.
        if (selectedItems.size() == 0) {
            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(372));
        } else {
            showDeleteConfirm(selectedItems);
        }
    }

    /**
     * Returns a new list in items order on each call, so callers can keep it while items changes.
     */
    private List<SongItemBean> getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        for (SongItemBean bean : this.items) {
            if (bean.isSelect) {
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    private void loadItems() {
        // The preference is read before scheduling, and the runnable captures the resulting
        // string.
        final String string = PrefsUtils.getString(App.getAppContext(), AppConstants.FAVORITES_PREF_KEY, "");
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List loadDistinctVideoFavorites = SyncHelper.loadDistinctVideoFavorites(string);
                // Only this UI-thread block modifies items. Loaded beans are appended to the
                // current contents without clearing them first.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < loadDistinctVideoFavorites.size(); i++) {
                            SongItemBean bean = (SongItemBean) loadDistinctVideoFavorites.get(i);
                            // Type 1 and type 0 each keep only beans whose video_type equals a
                            // fixed string, and beans are skipped entirely for any other type
                            // value.
                            if (typeOf(SelectionFragment.this) == 1 && bean.video_type.equals(ConstantStrings.decryptAes("", ""))) {
                                items.add(bean);
                            } else if (typeOf(SelectionFragment.this) == 0 && bean.video_type.equals(ConstantStrings.decryptAes("", "")) ) {
                                items.add(bean);
                            }
                        }
                        refreshHeaderCount(SelectionFragment.this);
                        adapterOf(SelectionFragment.this).notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Wires the three action layouts to onClick, turns off list focus, attaches the adapter over
     * items, and sets the header and selected count to their initial state.
     */
    private void setupRecyclerView() {
        this.deleteLayout.setOnClickListener(this);
        this.addToPlaylistLayout.setOnClickListener(this);
        this.selectAllLayout.setOnClickListener(this);
        this.recyclerView.setFocusableInTouchMode(false);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new MediaAdapter(getActivity(), this.items, this);
        this.recyclerView.setAdapter(this.adapter);
        updateHeaderCount();
        updateSelectedCount(0);
    }

    /**
     * The int is stored under SavedSongsFragment.extraKey and becomes type, which selects the
     * filter in loadItems and the header label.
     */
    public static SelectionFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt(SavedSongsFragment.extraKey, i);
        SelectionFragment selectionFragment = new SelectionFragment();
        selectionFragment.setArguments(bundle);
        return selectionFragment;
    }

    public void showDeleteConfirm(final List<SongItemBean> list) {
        AlertDialog.Builder positiveButton = new AlertDialog.Builder(getActivity()).setTitle(ConstantStrings.getInstance().getConfigValue(664)).setMessage(ConstantStrings.getInstance().getConfigValue(644)).setPositiveButton(ConstantStrings.getInstance().getConfigValue(598), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Deletion only starts from the positive button. The negative button has a null
                // listener and just closes the dialog.
                deleteItems(SelectionFragment.this, list);
            }
        });
        AlertDialog create = positiveButton.setNegativeButton(ConstantStrings.getInstance().getConfigValue(589), null).create();
        create.show();
        // The buttons exist only after show(), so their colors are set afterwards. -1 and -2 are
        // the positive and negative button ids, and MEASURED_STATE_MASK serves as opaque black.
        create.getButton(-1).setTextColor(ViewCompat.MEASURED_STATE_MASK);
        create.getButton(-2).setTextColor(ViewCompat.MEASURED_STATE_MASK);
    }

    /**
     * Each selected bean is copied into a SyncVideoBean with id, video_type and ytbid, and the
     * beans are sent with the current uid. The original bean list is carried in the callback so
     * those same objects can later be removed from items. The dialog is closed by
     * DeleteResponseCallback on failure and by DeleteUiUpdate on success.
     */
    private void requestDelete(final List<SongItemBean> list) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        ArrayList arrayList = new ArrayList();
        for (SongItemBean bean : list) {
            SyncVideoBean songBean = new SyncVideoBean();
            songBean.id = bean.id;
            songBean.video_type = bean.video_type;
            songBean.ytbid = bean.ytbid;
            arrayList.add(songBean);
        }
        SongApi.syncPlaylists(SyncHelper.getCurrentUid(), arrayList, new DeleteResponseCallback(this, list, loadingDialog));
    }

    private void addSelectedToPlaylist() {
        List selectedItems = getSelectedItems();
        if (selectedItems.size() == 0) {
            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(372));
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = selectedItems.iterator();
        while (it.hasNext()) {
            SongItemBean bean = (SongItemBean) it.next();
            // Only the title and ytbid carry over, and the other Song fields are empty strings.
            arrayList.add(new Song(bean.title, "", "", "", bean.ytbid));
        }
        DialogHelper.showPopupList(getActivity(), arrayList, 2);
    }

    private void toggleSelectAll() {
        // XOR with true flips the flag, and the loop then gives every item the new value.
        this.allSelected ^= true;
        for (SongItemBean bean : this.items) {
            bean.isSelect = this.allSelected;
        }
        updateSelectAllButton();
        // With 5 items, selecting shows 5. Deselecting recounts, which finds 0 after the loop and
        // hides the count.
        if (this.allSelected) {
            updateSelectedCount(this.items.size());
        } else {
            updateSelectedCount(getSelectedItems().size());
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Requires arguments to be set, which newInstance always does.
        this.type = getArguments().getInt(SavedSongsFragment.extraKey, 0);
        setupRecyclerView();
        loadItems();
    }

    @Override
    public void onClick(View view) {
        // Routes taps from the select-all, delete and add-to-playlist layouts registered in
        // setupRecyclerView.
        switch (view.getId()) {
            case R.id.rl_aFS8:
                toggleSelectAll();
                return;
            case R.id.rv_alH1:
                onDeleteClicked();
                return;
            case R.id.fl_akd4:
                addSelectedToPlaylist();
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // The adapter position is used directly as the index into items.
        toggleItem(i);
    }

    protected void bindHeaderTexts() {
        this.headerIcon.setMyImageDrawable(251);
        this.titleText.setText(ConstantStrings.getInstance().getConfigValue(137));
        this.playlistText.setText(ConstantStrings.getInstance().getConfigValue(661));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        this.addToPlaylistLayout = (LinearLayout) view.findViewById(R.id.fl_akd4);
        this.deleteLayout = (LinearLayout) view.findViewById(R.id.rv_alH1);
        this.countText = (TextView) view.findViewById(R.id.ll_aPs6);
        this.selectedCountText = (TextView) view.findViewById(R.id.btn_aKk4);
        this.selectAllLayout = (LinearLayout) view.findViewById(R.id.rl_aFS8);
        this.selectAllText = (TextView) view.findViewById(R.id.ll_aku3);
        this.playlistText = (TextView) view.findViewById(R.id.btn_aBi4);
        this.titleText = (TextView) view.findViewById(R.id.rv_aJX8);
        this.selectAllIcon = (IconImageView) view.findViewById(R.id.sa_akJ3);
        this.headerIcon = (IconImageView) view.findViewById(R.id.ll_aEy5);
        // Type must be read before setupRecyclerView, because updateHeaderCount picks its label
        // from it.
        this.type = getArguments().getInt(SavedSongsFragment.extraKey, 0);
        setupRecyclerView();
        bindHeaderTexts();
        loadItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hugeincrementdjst;
    }

    /**
     * Left empty, because loading happens in loadItems.
     */
    @Override
    protected void loadData() {
    }
}
