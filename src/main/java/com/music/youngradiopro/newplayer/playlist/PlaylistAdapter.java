/*
 * Shows the streams of a PlayQueue in a RecyclerView, with an optional footer row placed after the
 * last stream. The constructor loads finished-download records from the LiteOrm database into a
 * map keyed by a shortened YouTube id and hands that map to a PlaylistItemRenderer, which fills
 * each stream row, and refreshItems reloads the map later. The adapter also subscribes to the
 * queue's event stream and turns each PlayQueueEvent into the matching RecyclerView notify call.
 * Call dispose when the adapter is dropped so the subscription ends.
 */
package com.music.youngradiopro.newplayer.playlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.newplayer.playlist.events.AppendEvent;
import com.music.youngradiopro.newplayer.playlist.events.ErrorEvent;
import com.music.youngradiopro.newplayer.playlist.events.MoveEvent;
import com.music.youngradiopro.newplayer.playlist.events.PlayQueueEvent;
import com.music.youngradiopro.newplayer.playlist.events.RemoveEvent;
import com.music.youngradiopro.newplayer.playlist.events.SelectEvent;
import com.music.youngradiopro.util.ConstantStrings;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = PlaylistAdapter.class.toString();

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private View footerView = null;
    private final PlaylistItemRenderer itemRenderer;
    private final PlayQueue playQueue;

    private boolean footerVisible = false;
    /**
     * Keys are YouTube ids without their last three characters. The renderer holds this same map
     * by reference, so entries added in refreshItems reach it before the redraw.
     */
    private Map<String, DownloadVideoBean> downloadedBeans = new HashMap<>();

    /**
     * Current subscription to queue events. Once dispose clears it, onNext ignores any event that
     * still arrives.
     */
    private Disposable disposable;


    public PlaylistAdapter(Context context, final PlayQueue queue) {
        // Selects rows whose status column, named by a decrypted constant, equals 8. The loop
        // below checks getDownStatus() == 8 again before keeping a row.
        List<DownloadVideoBean> dowloadBeans = LiteOrmHolder.getInstance().query( QueryBuilder.create( DownloadVideoBean.class ).whereEquals(ConstantStrings.decryptAes("",""), 8) );
        if (dowloadBeans != null) {
            for (DownloadVideoBean bean : dowloadBeans) {
                String ytId = bean.getYoutubeId();
                if (ytId!=null) {
                    if (bean.getDownStatus() == 8)
                        if (!TextUtils.isEmpty( ytId )) {
                            // The key drops the last three characters. For example, an
                            // 11-character id gives sub = 8 and the key is its first 8 characters.
                            // Ids of three characters or fewer give sub <= 0 and are skipped.
                            int sub = ytId.length() - 3;
                            if (sub > 0 && ytId.length() > sub)
                                downloadedBeans.put( ytId.substring( 0, sub ), bean );
                        }


                }
            }
        }
        this.itemRenderer = new PlaylistItemRenderer( context );
        itemRenderer.setDownloadedBeans( downloadedBeans );
        this.playQueue = queue;
        // Subscribing comes last because the observer reads playQueue, which must already be
        // assigned.
        subscribeToEvents();
    }

    @Override
    public int getItemViewType(final int position) {
        // The footer sits at index playQueue.getStreams().size(), one past the last stream. It is
        // used only when a footer view exists and footerVisible is true.
        if (footerView != null && position == playQueue.getStreams().size() && footerVisible) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }


    public List<PlayQueueItem> getItems() {
        return playQueue.getStreams();
    }

    public void dispose() {
        if (disposable != null) disposable.dispose();
        disposable = null;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Asks for a redraw of the slot just after the streams, where the footer would sit.
        notifyItemChanged( playQueue.size() );
    }

    public void setItemListener(final PlaylistItemRenderer.PlaylistItemListener listener) {
        itemRenderer.setListener( listener );
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaylistItemViewHolder) {
            PlaylistItemViewHolder itemHolder = (PlaylistItemViewHolder) holder;
            itemRenderer.bindView( (PlaylistItemViewHolder) holder, (PlayQueueItem) playQueue.getStreams()
                    .get( position ) );
            // Only the row whose position equals the queue's current index shows the playing
            // indicator and the selected state, so other rows are reset when they are recycled.
            boolean isCurrentPlayingItem = playQueue.getIndex() == position;
            itemHolder.playingIndicator.setVisibility( isCurrentPlayingItem ? View.VISIBLE : View.INVISIBLE );
            itemHolder.itemView.setSelected( isCurrentPlayingItem );
        } else if (holder instanceof FooterViewHolder) {
            // A footer holder only has its footerView field pointed at the current footer. Nothing
            // else is bound.
            if (position == playQueue.getStreams().size()) {
                if (footerView != null && footerVisible) {
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    footerViewHolder.footerView = footerView;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer. For example, 5 streams with a visible footer
        // gives 6 rows.
        if (footerView != null && footerVisible)
            return playQueue.getStreams().size() + 1;
        else
            return playQueue.getStreams().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new PlaylistItemViewHolder( LayoutInflater.from( parent.getContext() )
                        .inflate( R.layout.poolviolatemotf, parent, false ) );

            case VIEW_TYPE_FOOTER:
                // Every footer holder wraps the same footerView instance given to setFooterView.
                return new FooterViewHolder( footerView );
        }
        // Returns null for any viewType other than the two constants.
        return null;
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        notifyItemChanged( playQueue.size() );
    }

    // Event handling

    public void subscribeToEvents() {
        Observer<PlayQueueEvent> observer = new Observer<PlayQueueEvent>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Ends any earlier subscription first, so calling subscribeToEvents again still
                // leaves one live subscription.
                if (disposable != null) disposable.dispose();
                disposable = d;
            }

            @Override
            public void onNext(@NonNull PlayQueueEvent event) {
                if (disposable == null) return;
                dispatchEvent( event );
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                // When the queue's stream completes, the subscription is released and the field is
                // cleared.
                dispose();
            }
        };
        playQueue.getBroadcastReceiver().toObservable().subscribe( observer );
    }

    public void refreshItems() {
        // Runs the same query as the constructor but only adds or overwrites entries in the
        // existing map. It does not clear the map first, and it redraws only when the query
        // returned a list.
        List<DownloadVideoBean> dowloadBeans = LiteOrmHolder.getInstance().query( QueryBuilder.create( DownloadVideoBean.class ).whereEquals(ConstantStrings.decryptAes("",""), 8) );
        if (dowloadBeans != null) {
            for (DownloadVideoBean bean : dowloadBeans) {

                String ytId = bean.getYoutubeId();
                if (bean.getDownStatus() == 8)
                    if (!TextUtils.isEmpty( ytId )) {
                        int sub = ytId.length() - 3;
                        if (sub > 0 && ytId.length() > sub)
                            downloadedBeans.put( ytId.substring( 0, sub ), bean );
                    }

            }

            if (itemRenderer != null) {
                itemRenderer.setDownloadedBeans( downloadedBeans );
                notifyDataSetChanged();
            }
        }


    }

    private void dispatchEvent(final PlayQueueEvent event) {
        // Turns each event into the narrowest notify call that matches it. Anything unrecognised
        // falls back to a full notifyDataSetChanged.
        switch (event.type()) {
            case RECOVERY:
                // nothing to refresh on recovery
                break;
            case SELECT:
                SelectEvent selectEvent = (SelectEvent) event;
                // Rebinds the old and the new selected rows with payload 0 so their playing
                // indicators swap.
                notifyItemChanged( selectEvent.getOldIndex() , 0 );
                notifyItemChanged( selectEvent.getNewIndex() , 0 );
                break;
            case APPEND:
                AppendEvent appendEvent = (AppendEvent) event;
                // Reports the appended range as starting at the queue's current size, counting
                // getAmount() rows.
                notifyItemRangeInserted( playQueue.size(),
                        appendEvent.getAmount() );
                break;
            case REMOVE:
                RemoveEvent removeEvent = (RemoveEvent) event;
                notifyItemRemoved( removeEvent.getRemoveIndex() );
                // After the removed row goes, the row at the queue's current index is refreshed so
                // its indicator stays correct.
                notifyItemChanged( removeEvent.getQueueIndex() );
                break;
            case MOVE:
                MoveEvent moveEvent = (MoveEvent) event;
                notifyItemMoved( moveEvent.getFromIndex(),
                        moveEvent.getToIndex() );
                break;
            case ERROR:
                ErrorEvent errorEvent = (ErrorEvent) event;
                // Only a non-skippable error removes the failed row. Either way, the rows at the
                // error index and at the queue index are then redrawn.
                if (!errorEvent.isSkippable()) {
                    notifyItemRemoved( errorEvent.getErrorIndex() );
                }
                notifyItemChanged( errorEvent.getErrorIndex() );
                notifyItemChanged( errorEvent.getQueueIndex() );
                break;
            default:
                notifyDataSetChanged();
                break;
        }
    }



    /**
     * Holder for the footer row. It keeps the footer view in a public field so onBindViewHolder
     * can reassign it.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public View footerView;

        public FooterViewHolder(View itemView) {
            super( itemView );
            footerView = itemView;
        }


    }
}
