/*
 * Renders playlist results with two row types through BaseMultiItemQuickAdapter. Type 0 is a
 * playlist row with a cover, a name, an options button and a favourite toggle; type 1 holds a
 * banner ad. getDefItemViewType chooses type 1 for items whose cover equals a config-helper value,
 * and convert fills each row according to its type. Favourite taps report the playlist id and
 * keyword, then flip the state through FavoritePlaylistUtils. Once an ad loads, a dismiss button
 * is added; dismissing it clears the container, refreshes the list and posts an IndexEvent with
 * the row's position.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlaylistResponseBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FavoritePlaylistUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.util.List;

public class PlaylistAdapter5 extends BaseMultiItemQuickAdapter<PlaylistResponseBean.DataBean.PlayListBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * The same list given to the base adapter; its size sets how many rows are rebound after a
     * removal.
     */
    private List<PlaylistResponseBean.DataBean.PlayListBean> playlist;

    private Activity activity;

    private ItemActionListener clickListener;

    private String keyword;

    public PlaylistAdapter5(Activity activity, List<PlaylistResponseBean.DataBean.PlayListBean> playlist,String keyword) {
        super(playlist);
        this.activity = activity;
        this.playlist = playlist;
        this.keyword = keyword;
        // Maps view types 0 and 1 to their layouts; these must match the values getDefItemViewType
        // returns.
        addItemType(0, R.layout.meanherculesrst);
        addItemType(1, R.layout.turnagainstwdth);
        initialize();
    }

    /**
     * Builds a Playlist from a result's name, id and cover and calls prepare on it before it goes
     * to the favourite helper.
     */
    private Playlist createAlbum(String title, String id, String coverUrl) {
        Playlist playlist = new Playlist();
        playlist.name = title;
        playlist.albumId = id;
        playlist.cover = coverUrl;
        playlist.prepare();
        return playlist;
    }

    private void initialize() {
    }

    private void initFooter(LinearLayout footerView) {

    }

    /**
     * position chooses the refresh: 1 refreshes every row, and 2 reports a removal at the holder's
     * layout position and rebinds the rows after it; showAdBanner always passes 1.
     */
    private void showAd(Context context,final RelativeLayout container,final int position,final BaseViewHolder holder){
        PremiumPromptHelper.addDismissButton(context,container,position,new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                container.removeAllViews();

                if(position == 1){
                    notifyDataSetChanged();
                }else if(position == 2){
                    PlaylistAdapter5.this.notifyItemRemoved(holder.getLayoutPosition());
                    // For example, with 10 items and the ad at layout position 3, rows 3 to 9 (7
                    // rows) are rebound.
                    PlaylistAdapter5.this.notifyItemRangeChanged(holder.getLayoutPosition(),
                            playlist.size()-holder.getLayoutPosition());
                }
                // The event and the report are sent for any position value, after the refresh.
                EventDispatcher.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.sendPairEvent(2, 7);
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PlaylistResponseBean.DataBean.PlayListBean item) {

        switch (holder.getItemViewType()) {
            case 0:
                ImageView cover = holder.getView(R.id.iv_acF6);
                ImageLoader.loadUrlWithPlaceholderAsBitmap(activity,cover,item.getCover()+"");
                // keyword must not be null here because it is lowercased; the name is shown
                // unchanged whether or not it contains the keyword, ignoring case.
                if(item.getName()!=null){
                    String wordsText = item.getName();
                    String temp = wordsText.toLowerCase();
                    String wordsSearch = keyword.toLowerCase();
                    if(temp.contains(wordsSearch)){
                        temp.indexOf(wordsSearch);
                        holder.setText(R.id.iv_aht2,wordsText);
                    }else{
                        holder.setText(R.id.iv_aht2,item.getName()+"");
                    }
                }
                holder.getView(R.id.iv_aoB2)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickListener != null) {
                                    // Subtracting the header count turns the layout position into
                                    // an index in the data list.
                                    clickListener.onItemAction(v, holder.getLayoutPosition() - getHeaderLayoutCount(),
                                           item);
                                }
                            }
                        });

                Playlist album = createAlbum(item.getName(), item.getId()+"", item.getCover());
                // A new helper, tied to this row's favourite text view, is created on every bind;
                // setPlaylistType runs before any toggle.
                final FavoritePlaylistUtils headerHelper = new FavoritePlaylistUtils(activity, (TextView) holder.getView(R.id.btn_abm6), album);
                headerHelper.setPlaylistType();
                holder.getView(R.id.fl_aFH4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event code reflects the state before the flip: 9 if it was a
                        // favourite, 8 if it was not.
                        if(headerHelper.isFavorite){
                            EventReporter.sendStringPairEvent(9,"" + album.albumId,keyword);
                        }else{
                            EventReporter.sendStringPairEvent(8,"" + album.albumId,keyword);
                        }

                        // The flag is flipped first, so the text refresh and onFavoriteChanged
                        // both see the new state.
                        headerHelper.isFavorite=!headerHelper.isFavorite;
                        headerHelper.setplaylisttext();
                        headerHelper.onFavoriteChanged();
                    }
                });
                break;
            case 1:
                //ad
                final RelativeLayout adLayout = holder.getView(R.id.iv_aKT8);


                // Ad rows pass along their holder so that the dismiss path can read the row's
                // layout position.
                showAdBanner(adLayout,holder);
                break;
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Items whose cover equals the config value become ad rows; all other items use the base
        // type lookup.
        if( TextUtils.equals(((PlaylistResponseBean.DataBean.PlayListBean)
                getData().get(position)).getCover(),
                ConfigHelper.decryptAes("", ""))){
            return 1;
        }else{
            return super.getDefItemViewType(position);
        }
    }

    public void setClickListener(ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showAdBanner(final RelativeLayout container, final BaseViewHolder holder){

        // showAd runs only from onAdLoaded, so the dismiss button appears only after an ad has
        // loaded into the container.
        BannerAdManager.getInstance().showMrecWithCallback(container, new BannerAdManager.BannerLoadCallback() {

            @Override
            public void onAdLoaded() {
                showAd(activity,container,1,holder);
            }

        },activity);
    }

    @Override
    public void onClick(View v) {
    }

    public interface ItemActionListener {
        void onItemAction(View view, int orgPsotion, PlaylistResponseBean.DataBean.PlayListBean album);
    }

}
