/*
 * Plays one list item at a time inside a RecyclerView of channel cards, swapping the row's card
 * for its player view once playback is ready. playItem stops whatever was playing, builds a media
 * source from the item's link, and on ready attaches the player to that row and schedules a timed
 * reset after delayMillis; buffering toggles the row's progress bar and errors stop playback.
 * playingPosition is the state that links these steps, and every reset method restores the card,
 * hides the footer and detaches the player. A network callback keeps networkAvailable current, and
 * a lifecycle observer stops playback on pause and frees the player, callback, pending handler
 * tasks and itself on destroy.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.music.youngradiopro.data.bean.Bi8xBean;
import com.music.youngradiopro.newplayer.player.NxksActivity;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.adapter.ChannelListAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class AudioPlaybackController {

    /**
     * May stay null; each view-touching method checks it and then only drives the player. Every
     * holder it yields is cast to ChannelListAdapter.ChannelViewHolder, so the attached adapter
     * must produce that type.
     */
    private RecyclerView recyclerView;
    private PlayerHolder playerHelper;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private Lifecycle lifecycle;
    private Context context;
    /**
     * Starts true so playback is allowed before the first callback arrives; afterwards true while
     * availableNetworks is non-empty.
     */
    private boolean networkAvailable = true;
    /**
     * Networks reported available and not yet lost; keeping the set means losing one of two
     * networks, say Wi-Fi while cellular stays up, leaves networkAvailable true.
     */
    private final Set<Network> availableNetworks = new HashSet<>();
    private Handler handler;
    /**
     * The one pending auto-reset task, kept so it can be cancelled before a new item plays or a
     * new reset is scheduled.
     */
    private Runnable switchRunnable;
    /**
     * Milliseconds from the ready callback until the playing row is reset; setDelayMillis takes
     * seconds.
     */
    private long delayMillis = 15000; // 默认 15 秒
    private long lastSwitchTime;

    /**
     * Adapter position of the row that owns the player, or NO_POSITION when idle; stopPlayback,
     * the overlays and the scheduled reset all read it.
     */
    private int playingPosition = RecyclerView.NO_POSITION;

    private AudioPlaybackController.PlaybackLifecycleObserver lifecycleObserver = new AudioPlaybackController.PlaybackLifecycleObserver();

    /**
     * Ties cleanup to the host lifecycle: pause stops and resets the current row, destroy frees
     * what the constructor set up.
     */
    class PlaybackLifecycleObserver  implements DefaultLifecycleObserver {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            // 回到后台时停止播放
            stopPlayback();
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            // 页面真正销毁时释放所有资源
            if (playerHelper != null) {
                playerHelper.release();
            }
            // release() clears networkCallback, so after it has run this check keeps the callback
            // from being unregistered a second time.
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Removing itself last means no further lifecycle events reach this controller.
            if (lifecycle != null && lifecycleObserver != null) {
                lifecycle.removeObserver(lifecycleObserver);
            }
        }
    }


    /**
     * The handler runs on the main looper, so the scheduled reset touches views on the UI thread;
     * the network callback is registered here, so each instance needs onDestroy or release() to
     * unregister it.
     */
    public AudioPlaybackController(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
        handler = new Handler(Looper.getMainLooper());
        playerHelper = new PlayerHolder(context);
        registerNetworkCallback();
        this.lifecycle.addObserver(lifecycleObserver);
    }

    /**
     * 设置 RecyclerView
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

    }

    public PlayerHolder getPlayerHelper() {
        return playerHelper;
    }

    /**
     * Pauses the player and restores the row at playingPosition to its card; unlike stopPlayback
     * it neither stops the player nor clears playingPosition.
     */
    public void resetCurrentItem() {
        if (playerHelper != null) {
            playerHelper.pause();
        }
        if (recyclerView != null) {
            ChannelListAdapter.ChannelViewHolder existingHolder =
                    (ChannelListAdapter.ChannelViewHolder) recyclerView.findViewHolderForLayoutPosition(playingPosition);
            if (existingHolder != null) {
                existingHolder.cardView.setVisibility(View.VISIBLE);
                existingHolder.footer.setVisibility(View.GONE);
                existingHolder.playerView.setPlayer(null);
            }
        }
    }



    /**
     * Same restore for an explicit row; a row scrolled off screen has no holder, so only the pause
     * happens.
     */
    public void resetItemAt(int position ) {
        if (playerHelper != null) {
            playerHelper.pause();
        }
        if (recyclerView != null) {
            ChannelListAdapter.ChannelViewHolder existingHolder =
                    (ChannelListAdapter.ChannelViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
            if (existingHolder != null) {
                existingHolder.cardView.setVisibility(View.VISIBLE);
                existingHolder.footer.setVisibility(View.GONE);
                existingHolder.playerView.setPlayer(null);
            }
        }
    }


    /**
     * Finds the holder from the row's view rather than by position; NO_POSITION returns before
     * anything is paused, and existingView must be a direct child of recyclerView or
     * getChildViewHolder throws.
     */
    public void resetItemView(int position, View existingView) {
        if (position == RecyclerView.NO_POSITION) return;
        if (playerHelper != null) {
            playerHelper.pause();
        }

        if (recyclerView != null) {
            ChannelListAdapter.ChannelViewHolder existingHolder =
                    (ChannelListAdapter.ChannelViewHolder) recyclerView.getChildViewHolder(existingView);
            if (existingHolder != null) {
                existingHolder.cardView.setVisibility(View.VISIBLE);
                existingHolder.footer.setVisibility(View.GONE);
                existingHolder.playerView.setPlayer(null);
            }
        }
    }

    /**
     * 播放指定位置的项
     */
    public void playItem(int position, Bi8xBean.DataBeanX.DataBean item) {
        // Playback never starts when the host is NxksActivity or MoviePlayerActivity.
        if (context instanceof NxksActivity || context instanceof MoviePlayerActivity) return;
        // Items whose gIActionType is below 1 are skipped, and nothing starts while no network is
        // available.
        if (!networkAvailable || item.gIActionType < 1 || playerHelper == null) return;

        lastSwitchTime = System.currentTimeMillis();
        // Cancel the old reset first: the task reads playingPosition when it fires, so a leftover
        // timer would reset this new item mid-play.
        if (handler != null) {
            handler.removeCallbacks(switchRunnable);
        }
        // Stop before playingPosition changes, since stopPlayback resets the row that field names.
        stopPlayback();

        playingPosition = position;

        // A null second argument makes the link itself decide the source type.
        MediaSource mediaSource = createMediaSource10(item.gIPlayLink, null);
        if (mediaSource == null) return;
        playerHelper.prepareSource(mediaSource);
        playerHelper.play();

        // The row swaps to the player view only once the player reports ready, so the card stays
        // visible while loading; the captured position, not the field, picks the row.
        playerHelper.setReadyListener(() -> {
            attachPlayerAt(position);
            scheduleSwitch();
        });

        playerHelper.setErrorListener(error -> stopPlayback());
        // Buffering shows the progress bar on the playing row and hides it again when buffering
        // ends.
        playerHelper.setBufferingListener(new PlayerHolder.BufferingListener() {
            @Override
            public void onBufferingStart() {
                showPlayingOverlay();
            }

            @Override
            public void onBufferingEnd() {
                hidePlayingOverlay();
            }
        });
    }



    /**
     * Frees the player and network callback without waiting for onDestroy; pending handler tasks
     * and the lifecycle observer stay registered.
     */
    public void release() {
        if (playerHelper != null) {
            playerHelper.release();
        }
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * Replaces any pending reset with one that fires after delayMillis; with the default 15000 ms
     * a row ready at time t reverts to its card at t + 15 s, the player paused but playingPosition
     * kept.
     */
    public void scheduleSwitch() {
        if (handler != null) {
            handler.removeCallbacks(switchRunnable);
            switchRunnable = () -> {
                resetItemAt(playingPosition);
            };
            handler.postDelayed(switchRunnable, delayMillis);
        }
    }

    /**
     * 设置延迟切换时间，参数单位为秒
     */
    public void setDelayMillis(long delayMillis) {
        // Example: 20 becomes 20000 ms; only resets scheduled afterwards use the new value.
        this.delayMillis = delayMillis * 1000L;
    }

    /**
     * Looks up by adapter position; if the row has left the screen by the time the player is
     * ready, no holder is found and playback continues with no view attached.
     */
    private void attachPlayerAt(int position) {
        if (recyclerView != null) {
            ChannelListAdapter.ChannelViewHolder holder =
                    (ChannelListAdapter.ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.cardView.setVisibility(View.GONE);
                holder.footer.setVisibility(View.VISIBLE);
                // Fixed-width resizing keeps the video at the row's width and derives its height
                // from the aspect ratio.
                holder.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                holder.playerView.setPlayer(playerHelper.getPlayer());
            }
        }
    }

    /**
     * Does nothing when no row is playing, so repeated calls are no-ops.
     */
    public void stopPlayback() {
        if (playingPosition != RecyclerView.NO_POSITION) {
            if (playerHelper != null) playerHelper.stop();
            resetItemAt(playingPosition);
            playingPosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Only touches the row that currently owns the player; after a stop (NO_POSITION) buffering
     * events change nothing.
     */
    private void showPlayingOverlay() {
        if (playingPosition == RecyclerView.NO_POSITION) return;
        if (recyclerView == null) return;
        ChannelListAdapter.ChannelViewHolder holder =
                (ChannelListAdapter.ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
        if (holder != null) {
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayingOverlay() {
        if (playingPosition == RecyclerView.NO_POSITION) return;
        if (recyclerView == null) return;
        ChannelListAdapter.ChannelViewHolder holder =
                (ChannelListAdapter.ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
        if (holder != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Asks only for networks with internet capability; the callbacks update the set, and
     * networkAvailable gates playItem.
     */
    private void registerNetworkCallback() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                availableNetworks.add(network);
                networkAvailable = true;
            }

            @Override
            public void onLost(@NonNull Network network) {
                availableNetworks.remove(network);
                // False only once the last tracked network is lost.
                networkAvailable = !availableNetworks.isEmpty();
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }




    /**
     * Picks the source by inferred content type: a link ending in .mpd gives DASH, .ism Smooth
     * Streaming, .m3u8 HLS, and anything else progressive.
     */
    private MediaSource createMediaSource10(String url, String licenseUrl) {
        Uri uri = Uri.parse(url);
        int type;
        if (TextUtils.isEmpty(licenseUrl)) {
            type = Util.inferContentType(uri);
        } else {
            // With a non-empty licenseUrl the type comes from that string read as a file
            // extension, so "m3u8" is treated as ".m3u8".
            type = Util.inferContentType("." + licenseUrl);
        }

        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(context);

        // 8 s connect and read timeouts; cross-protocol redirects let an http link redirect to
        // https and back.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true);

        // Serves http(s) through the factory above and also local schemes such as file and content
        // URIs.
        DefaultDataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(context, httpDataSourceFactory);
        // Transfers are reported to a new bandwidth meter built on each call.
        dataSourceFactory.setTransferListener(bandwidthMeterBuilder.build().getTransferListener());

        MediaSource mediaSource = null;
        switch (type) {
            // DASH and Smooth Streaming load media chunks through dataSourceFactory and their
            // manifests through the plain HTTP factory.
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        httpDataSourceFactory
                ).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        httpDataSourceFactory
                ).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            // Any other inferred type yields no source.
            default:
                break;
        }

        WeakReference<MediaSource> mediaSourceRf = new WeakReference<>(mediaSource);
        return mediaSourceRf.get();
    }


}
