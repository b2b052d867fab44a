/*
 * Builds the search home screen: three fixed keyword texts, three playlist cards, a chip row of
 * trending keywords and a flow list of up to ten stored PlaylistBean tags. In onViewCreated the
 * views are bound and click handlers wired, then the local tag list is loaded from DataManager and
 * the home data is fetched through SongApi. Keyword taps are logged through DownloadLogger and
 * then passed to the host's OnKeywordClickListener with a type code. The songs list is shared by
 * reference with songAdapter, and both loaders rewrite it in place on the main thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.SearchHomeBean;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.ui.adapter.TagChipAdapter;
import com.music.youngradiopro.ui.adapter.TagTextAdapter;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHomeFragment
        extends BaseFragment {

    /**
     * Read from the host activity's intent in onViewCreated, with 0 when the extra is missing, and
     * passed as the second argument of every stat event this screen sends.
     */
    private int sourceType;
    LinearLayout contentLayout;
    FlowLayout songList;
    TagTextAdapter songAdapter;
    FlowLayout trendingList;
    /**
     * Set by the host through setClickListener and null until then. Every tap handler checks it,
     * so a tap that comes earlier is logged but goes nowhere.
     */
    private OnKeywordClickListener clickListener;
    TextView keywordText1;
    TextView keywordText2;
    TextView keywordText3;
    TextView playlistName0;
    TextView playlistName1;
    TextView playlistName2;
    /**
     * Backing list handed to songAdapter by reference. The loaders clear and refill this same
     * instance and then call notifyDataChanged, so replacing the field with a new list would leave
     * the adapter showing stale data. It never holds more than ten entries.
     */
    List<PlaylistBean> songs;
    ImageView playlistCover0;
    ImageView playlistCover1;
    ImageView playlistCover2;
    TextView radioLabel;
    TextView hotSearchLabel;
    TextView trendingLabel;
    TextView songsLabel;
    TextView titleLabel;

    /**
     * Fills the five section labels with ConstantStrings config values looked up by fixed keys.
     * The label views must already be bound, which is why onViewCreated calls it after the
     * findViewById block.
     */
    protected void bindLabels() { this.titleLabel.setText(ConstantStrings.getInstance().getConfigValue(330)); this.trendingLabel.setText(ConstantStrings.getInstance().getConfigValue(276)); this.hotSearchLabel.setText(ConstantStrings.getInstance().getConfigValue(60)); this.songsLabel.setText(ConstantStrings.getInstance().getConfigValue(284)); this.radioLabel.setText(ConstantStrings.getInstance().getConfigValue(656)); }

    /**
     * Takes no arguments: the source type comes from the activity intent and the listener from
     * setClickListener.
     */
    public static SearchHomeFragment newInstance() { return new SearchHomeFragment(); }

    /**
     * Creates songs before the adapter so that both share one list, and attaches the adapter to
     * songList, which must already be bound. It then starts loadTrendingSongs, so the tags appear
     * asynchronously.
     */
    private void initAdapters() {
        this.songs = new ArrayList<PlaylistBean>();
        this.songAdapter = new TagTextAdapter(this.getActivity(), this.songs);
        this.songAdapter.setListener(new TagTextAdapter.TagActionListener(){

            @Override
            public void onTagSelected(String tagName) {
                // The event is logged before the listener check, so a tap is recorded even when no
                // listener is set.
                DownloadLogger.sendPlayStatEvent(6, SearchHomeFragment.this.sourceType, "" + tagName, -1, 5);
                if (SearchHomeFragment.this.clickListener != null) {
                    // Sets page 2 on this keyword's cached playlist entry and sets the static
                    // SearchFragment4.searchType to 5 before the listener is told with the same
                    // type 5. Trending chips do the same with page 3 and type 3.
                    LocalCache.getInstance().getOrCreatePlaylist(tagName).setPage(2);
                    SearchFragment4.searchType = 5;
                    SearchHomeFragment.this.clickListener.onKeywordClick(tagName, 5);
                }
            }

            @Override
            public void onTagRemove(PlaylistBean mateKey) {
                // A removed tag is handed to loadRelatedSongs, which saves it through DataManager
                // and redisplays the list that call emits.
                SearchHomeFragment.this.loadRelatedSongs(mateKey);
            }
        });
        this.songList.setAdapter(this.songAdapter);
        this.loadTrendingSongs();
    }

    /**
     * Binds the home data only when the HTTP call succeeds, the body is non-null and its status
     * field is 200. Any other response shows response.message() as a toast. A failure is only
     * passed to the base callback, so the cards and chips keep their layout defaults.
     */
    private void loadHomeData() {
        SongApi.fetchUserInfo(new ListenerCallback<SearchHomeBean>(){

            @Override
            public void onFailure(Call<SearchHomeBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SearchHomeBean> call, Response<SearchHomeBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SearchHomeBean bean = response.body();
                    if (bean != null && bean.status == 200) {
                        SearchHomeFragment.this.bindHomeBean(bean);
                    } else {
                        SearchHomeFragment.this.showToast(response.message());
                    }
                } else {
                    SearchHomeFragment.this.showToast(response.message());
                }
            }
        });
    }

    /**
     * Runs DataManager.savePlaylistBeanList on the io scheduler and handles its emission on the
     * main thread. onError does nothing, so on an error the current list stays as it is.
     */
    private void loadRelatedSongs(PlaylistBean searchResult) {
        DataManager.getInstance().savePlaylistBeanList(searchResult).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PlaylistBean>>(){

            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<PlaylistBean> mateValue) {
                // A null or empty result hides the content area. Otherwise at most the first ten
                // entries are kept: 14 emitted beans show the first 10, while 6 beans show all 6.
                // The same config message is toasted in both branches.
                if (SearchHomeFragment.this.songs != null && mateValue != null && mateValue.size() > 0) {
                    SearchHomeFragment.this.setContentVisible(true);
                    SearchHomeFragment.this.songs.clear();
                    if (mateValue.size() >= 10) {
                        for (int i = 0; i < 10; ++i) {
                            SearchHomeFragment.this.songs.add(mateValue.get(i));
                        }
                    } else {
                        SearchHomeFragment.this.songs.addAll(mateValue);
                    }
                    SearchHomeFragment.this.songAdapter.notifyDataChanged();
                    // The emission can arrive after the fragment has left its activity, and
                    // getActivity would then be null, so the toast is only shown while the
                    // fragment is attached.
                    if (SearchHomeFragment.this.isAdded()) {
                        ToastUtil.show(SearchHomeFragment.this.getActivity(), ConstantStrings.getInstance().getConfigValue(282));
                    }
                } else {
                    SearchHomeFragment.this.setContentVisible(false);
                    if (SearchHomeFragment.this.isAdded()) {
                        ToastUtil.show(SearchHomeFragment.this.getActivity(), ConstantStrings.getInstance().getConfigValue(282));
                    }
                }
            }
        });
    }

    /**
     * Reads every stored PlaylistBean on the io scheduler and shows at most ten of them, with the
     * same trimming as loadRelatedSongs but no toast. It is called from initAdapters and again
     * after each toggleSubscription result, and it relies on songs having been created in
     * initAdapters.
     */
    private void loadTrendingSongs() {
        DataManager.getInstance().getAllPlaylistBeans().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PlaylistBean>>(){

            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<PlaylistBean> favorites) {
                if (favorites != null && favorites.size() > 0) {
                    SearchHomeFragment.this.setContentVisible(true);
                    SearchHomeFragment.this.songs.clear();
                    if (favorites.size() >= 10) {
                        for (int i = 0; i < 10; ++i) {
                            SearchHomeFragment.this.songs.add(favorites.get(i));
                        }
                    } else {
                        SearchHomeFragment.this.songs.addAll(favorites);
                    }
                    SearchHomeFragment.this.songAdapter.notifyDataChanged();
                } else {
                    SearchHomeFragment.this.setContentVisible(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseFragment; every view id looked up in onViewCreated must exist in
        // it.
        return R.layout.evenoftn;
    }

    /**
     * Left empty because all loading is started from onViewCreated.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The order matters: views are bound first, then clicks are wired, the source type is read,
     * the adapters are created (they need songList), home data is requested and the labels are
     * set. Three of the clickable ids are the keyword text views themselves.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.playlistCover0 = (ImageView)view.findViewById(R.id.fl_ajc4);
        this.playlistName0 = (TextView)view.findViewById(R.id.fl_aQR2);
        this.playlistCover1 = (ImageView)view.findViewById(R.id.iv_ajc8);
        this.playlistName1 = (TextView)view.findViewById(R.id.iv_aQr5);
        this.playlistCover2 = (ImageView)view.findViewById(R.id.btn_ajc7);
        this.playlistName2 = (TextView)view.findViewById(R.id.fl_aQr0);
        this.keywordText1 = (TextView)view.findViewById(R.id.sp_apB5);
        this.keywordText2 = (TextView)view.findViewById(R.id.sa_apC1);
        this.keywordText3 = (TextView)view.findViewById(R.id.rl_apc3);
        this.songList = (FlowLayout)view.findViewById(R.id.rv_afX0);
        this.contentLayout = (LinearLayout)view.findViewById(R.id.sp_abG3);
        this.trendingList = (FlowLayout)view.findViewById(R.id.sa_aBL0);
        this.titleLabel = (TextView)view.findViewById(R.id.rl_aBp6);
        this.hotSearchLabel = (TextView)view.findViewById(R.id.fl_aIe3);
        this.trendingLabel = (TextView)view.findViewById(R.id.ll_aDC9);
        this.songsLabel = (TextView)view.findViewById(R.id.sp_aDG3);
        this.radioLabel = (TextView)view.findViewById(R.id.sp_anF3);
        view.findViewById(R.id.iv_aJg4).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.sp_apB5).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.sa_apC1).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.rl_apc3).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.sp_akB4).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.rl_akk2).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.sp_akc7).setOnClickListener(v -> this.onViewClick(v));
        view.findViewById(R.id.rl_aAK8).setOnClickListener(v -> this.onViewClick(v));
        // The extra's key comes from ConstantStrings.decryptAes, and the value defaults to 0 when
        // the intent lacks it.
        this.sourceType = this.getActivity().getIntent().getIntExtra(ConstantStrings.decryptAes("", ""), 0);
        this.initAdapters();
        this.loadHomeData();
        this.bindLabels();
        // A missing source type (0) is reported as 1 for the playback status, while the stat
        // events keep sending the raw 0.
        if (this.sourceType != 0) {
            DownloadLogger.reportPlaybackStatus(this.sourceType, "");
        } else {
            DownloadLogger.reportPlaybackStatus(1, "");
        }
    }

    /**
     * Dispatches on the clicked view's id. The keyword texts log event 5 with their position (1 to
     * 3) and forward their current text with type 0. The playlist cards log event 4 with their
     * position and open the bean that bindHomeBean stored in the matching name view's tag.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.sp_apB5: {
                DownloadLogger.sendPlayStatEvent(5, this.sourceType, "" + this.keywordText1.getText().toString(), 1, 3);
                if (this.clickListener == null) break;
                this.clickListener.onKeywordClick("" + this.keywordText1.getText().toString(), 0);
                break;
            }
            case R.id.sa_apC1: {
                DownloadLogger.sendPlayStatEvent(5, this.sourceType, "" + this.keywordText2.getText().toString(), 2, 3);
                if (this.clickListener == null) break;
                this.clickListener.onKeywordClick("" + this.keywordText2.getText().toString(), 0);
                break;
            }
            case R.id.rl_apc3: {
                DownloadLogger.sendPlayStatEvent(5, this.sourceType, "" + this.keywordText3.getText().toString(), 3, 3);
                if (this.clickListener == null) break;
                this.clickListener.onKeywordClick("" + this.keywordText3.getText().toString(), 0);
                break;
            }
            case R.id.sp_akB4: {
                DownloadLogger.sendPlayStatEvent(4, this.sourceType, this.playlistName0.getText().toString(), 1, 2);
                // The tag stays null until bindHomeBean has run with at least three playlists, so
                // an earlier tap only logs. The isAdded check keeps openTitledPage from receiving
                // a null activity.
                SearchHomeBean.PlayListBean copyRight = (SearchHomeBean.PlayListBean)this.playlistName0.getTag();
                if (copyRight == null || !this.isAdded()) break;
                UIHelper.openTitledPage(this.getActivity(), copyRight.getName(), copyRight.getId(), 0, copyRight.getCover(), -1);
                break;
            }
            case R.id.rl_akk2: {
                DownloadLogger.sendPlayStatEvent(4, this.sourceType, this.playlistName1.getText().toString(), 2, 2);
                SearchHomeBean.PlayListBean copyRight = (SearchHomeBean.PlayListBean)this.playlistName1.getTag();
                if (copyRight == null || !this.isAdded()) break;
                UIHelper.openTitledPage(this.getActivity(), copyRight.getName(), copyRight.getId(), 0, copyRight.getCover(), -1);
                break;
            }
            case R.id.sp_akc7: {
                DownloadLogger.sendPlayStatEvent(4, this.sourceType, this.playlistName2.getText().toString(), 3, 2);
                SearchHomeBean.PlayListBean copyRight = (SearchHomeBean.PlayListBean)this.playlistName2.getTag();
                if (copyRight == null || !this.isAdded()) break;
                UIHelper.openTitledPage(this.getActivity(), copyRight.getName(), copyRight.getId(), 0, copyRight.getCover(), -1);
                break;
            }
            case R.id.iv_aJg4: {
                // Asks DataManager for its ready state, shows a message and reloads the stored tag
                // list.
                this.toggleSubscription();
                break;
            }
            case R.id.rl_aAK8: {
                // Opens the UIHelper.emptyHook page, but only while the fragment is attached to an
                // activity.
                if (!this.isAdded()) break;
                UIHelper.emptyHook(this.getActivity());
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns keyword forwarding off.
     */
    public void setClickListener(OnKeywordClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Shows or hides the container and the song flow list together, so they never disagree. GONE
     * also frees their space in the layout.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.songList.setVisibility(View.VISIBLE);
        } else {
            this.contentLayout.setVisibility(View.GONE);
            this.songList.setVisibility(View.GONE);
        }
    }

    /**
     * Prepending "" turns a null message into the text "null" instead of passing null to
     * ToastUtil. Nothing is shown once the fragment is detached.
     */
    private void showToast(String msg) {
        if (this.isAdded()) {
            ToastUtil.show(this.getActivity(), "" + msg);
        }
    }

    /**
     * The playlist cards are filled only when there are at least three entries: extra entries are
     * ignored, and with fewer the cards keep their defaults and null tags. Trending chips also
     * need at least three keywords and are capped at ten: 2 keywords show none, 7 show 7 and 15
     * show the first 10.
     */
    private void bindHomeBean(SearchHomeBean homeBean) {
        int i;
        if (homeBean == null) {
            return;
        }
        List<SearchHomeBean.PlayListBean> playlist = homeBean.getPlaylist();
        if (playlist != null && playlist.size() >= 3) {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(this.getActivity(), this.playlistCover0, playlist.get(0).getCover());
            this.playlistName0.setText(playlist.get(0).getName());
            // The bean is kept in the name view's tag so that onViewClick can read its name, id
            // and cover when the card is tapped.
            this.playlistName0.setTag(playlist.get(0));
            ImageLoader.loadUrlWithPlaceholderAsBitmap(this.getActivity(), this.playlistCover1, playlist.get(1).getCover());
            this.playlistName1.setText(playlist.get(1).getName());
            this.playlistName1.setTag(playlist.get(1));
            ImageLoader.loadUrlWithPlaceholderAsBitmap(this.getActivity(), this.playlistCover2, playlist.get(2).getCover());
            this.playlistName2.setText(playlist.get(2).getName());
            this.playlistName2.setTag(playlist.get(2));
        }
        List<TrendingSearchListBean.TrendingSearchBean> trendingSearch = homeBean.getTrending_search();
        if (trendingSearch != null && trendingSearch.size() >= 3) {
            ArrayList<String> tags = new ArrayList<String>();
            if (trendingSearch.size() >= 10) {
                for (i = 0; i < 10; ++i) {
                    tags.add(trendingSearch.get(i).getKey_word());
                }
            } else {
                for (i = 0; i < trendingSearch.size(); ++i) {
                    tags.add(trendingSearch.get(i).getKey_word());
                }
            }
            // A new adapter is built on every bind, so repeated home data replaces the chips
            // rather than adding to them.
            TagChipAdapter mTagAdapter = new TagChipAdapter(this.getActivity(), tags);
            mTagAdapter.setListener(new TagChipAdapter.TagClickListener(){

                @Override
                public void onTagClick(String item) {
                    // Position -1 marks a tap that came from the chip list rather than from one of
                    // the three fixed keyword slots.
                    DownloadLogger.sendPlayStatEvent(5, SearchHomeFragment.this.sourceType, "" + item, -1, 3);
                    if (SearchHomeFragment.this.clickListener != null) {
                        LocalCache.getInstance().getOrCreatePlaylist(item).setPage(3);
                        SearchFragment4.searchType = 3;
                        SearchHomeFragment.this.clickListener.onKeywordClick("" + item, 3);
                    }
                }
            });
            this.trendingList.setAdapter(mTagAdapter);
        }
    }

    private void toggleSubscription() {
        // isReady runs on the io scheduler and its Boolean is handled on the main thread. An error
        // is ignored, and the list is then not reloaded.
        DataManager.getInstance().isReady().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>(){

            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Boolean mateValue) {
                // Picks one of two config messages by the emitted value. The reload afterwards
                // runs whatever the value was.
                if (mateValue.booleanValue()) {
                    ToastUtil.show(SearchHomeFragment.this.getActivity(), ConstantStrings.getInstance().getConfigValue(398));
                } else {
                    ToastUtil.show(SearchHomeFragment.this.getActivity(), ConstantStrings.getInstance().getConfigValue(343));
                }
                SearchHomeFragment.this.loadTrendingSongs();
            }
        });
    }

    /**
     * The type argument tells the host where the keyword came from: 0 for the three fixed keyword
     * texts, 3 for trending chips and 5 for the stored song tags.
     */
    public static interface OnKeywordClickListener {
        public void onKeywordClick(String keyword, int type);
    }
}
