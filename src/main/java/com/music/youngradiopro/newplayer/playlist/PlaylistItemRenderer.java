/*
 * Fills one playlist row from a PlayQueueItem and passes its clicks, long clicks and download taps
 * to a PlaylistItemListener. PlaylistAdapter supplies the listener and the map of downloaded
 * items, and the renderer keeps that map by reference. Each bindView call sets the title,
 * uploader, duration and thumbnail, then decides the status icon from two preferences, the stream
 * id and that map. bindView also installs new click handlers on every call, so a recycled row
 * always reports the stream it now shows.
 */
package com.music.youngradiopro.newplayer.playlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;


import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ImageUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.HashMap;
import java.util.Map;

public class PlaylistItemRenderer {
    private static final String TAG = PlaylistItemRenderer.class.toString();

    private Context context;
    private PlaylistItemListener listener;
    private Map<String, DownloadVideoBean> downloadedBeans = new HashMap<>();

    public PlaylistItemRenderer(Context context) {
        this.context = context;

    }

    public void setDownloadedBeans(Map<String, DownloadVideoBean> downloadedBeans) {
        this.downloadedBeans = downloadedBeans;
    }

    public void setListener(PlaylistItemListener listener) {
        this.listener = listener;
    }

    private DisplayImageOptions createImageOptions(final int width, final int height) {
        BitmapProcessor processor = new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bmp) {
                // Scales to exactly width by height without filtering and then recycles the source
                // bitmap, so the source must not be used after this call.
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, height, false);
                bmp.recycle();
                return scaled;

            }
        };
        // The same placeholder drawable covers loading, an empty URI and a failure. RGB_565 uses 2
        // bytes per pixel instead of 4.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.slowcomplexmont)
                .showImageForEmptyUri(R.drawable.slowcomplexmont)
                .showImageOnFail(R.drawable.slowcomplexmont)
                .bitmapConfig( Bitmap.Config.RGB_565)
                .postProcessor(processor)
                .imageScaleType( ImageScaleType.EXACTLY).build();
    }

    private View.OnTouchListener createTouchListener(PlaylistItemViewHolder holder) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // performClick runs on every touch event, but the listener is told only on
                // ACTION_DOWN. Returning false lets the touch go on to other handlers.
                v.performClick();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onItemTouch(holder);
                    return false;
                }
                return false;
            }
        };
    }

    public void bindView(PlaylistItemViewHolder holder, final PlayQueueItem stream) {
        // When the title contains a marker string, the text from four characters past the marker's
        // start is shown. For example, a marker found at 10 shows the title from position 14
        // onward. If nothing follows that point, the full title is shown. An empty title leaves
        // the view's text unchanged.
        if(!TextUtils.isEmpty( stream.getTitle() )){
            if(stream.getTitle().contains( ConstantStrings.decryptAes("","") )){
                int i=stream.getTitle().indexOf( ConstantStrings.decryptAes("","") );
                int index=i+4;
                if(stream.getTitle().length()>index){
                    String title=stream.getTitle().substring( index, stream.getTitle().length() );
                    holder.titleView.setText( ""+title );
                }else {
                    holder.titleView.setText( ""+stream.getTitle() );
                }

            }else {
                holder.titleView.setText( ""+stream.getTitle() );
            }
        }


        // An empty uploader is set to "" so a recycled row does not keep the previous row's name.
        if(!TextUtils.isEmpty( stream.getUploader() )){
            holder.uploaderView.setText( stream.getUploader());
        }else {
            holder.uploaderView.setText( "");
        }



        // Only a positive duration is shown. Zero or the -1 default hides the view with GONE.
        if (stream.getDuration() > 0) {
            holder.durationView.setText( TimeFormatter.formatDuration(stream.getDuration() ) );
            holder.durationView.setVisibility( View.VISIBLE );

        } else {

            holder.durationView.setVisibility( View.GONE );
        }

        if (context != null) {
            // A non-empty URL without the marker loads directly when it contains the cache
            // directory name. Otherwise album art is read from stream.url with the arguments 200
            // and 100 and loaded as a bitmap. An empty URL or one containing the marker goes
            // straight to loadUrl.
            if (!TextUtils.isEmpty( stream.getThumbnailUrl() ) && !stream.getThumbnailUrl().contains( ConstantStrings.decryptAes("","") )) {
                if (stream.getThumbnailUrl().contains( AppPaths.cacheDirName )){
                    ImageLoader.loadUrl( context, holder.thumbnailView, stream.getThumbnailUrl(), R.drawable.slowcomplexmont );
                }else {
                    Bitmap bitmap= ImageUtils.getAlbumArtScaled( stream.url, 200, 100 );
                    ImageLoader.loadBitmap( context, holder.thumbnailView,  bitmap, R.drawable.slowcomplexmont );
                }


            }
            else {
                ImageLoader.loadUrl( context, holder.thumbnailView, stream.getThumbnailUrl(), R.drawable.slowcomplexmont );

            }
        }

        // The icon shows if either preference is on, but never for an empty stream id. For
        // example, with the download-icon preference on and id "abc" it shows, while with id "" it
        // is GONE.
        boolean isBigThumbnailImage = PrefsUtils.getBoolean( App.getInstance(), AppConstants.KEY_SHOW_BIG_THUMBNAIL, false );
        boolean isDownload_icon = (Boolean) PrefsStore.getPref( App.getInstance(), AppConstants.KEY_SHOW_DOWNLOAD_ICON, false );
        if (isDownload_icon) isBigThumbnailImage = true;
        isBigThumbnailImage = TextUtils.isEmpty( stream.getId() ) ? false : isBigThumbnailImage;
        holder.statusIcon.setVisibility( isBigThumbnailImage ? View.VISIBLE : View.GONE );

        // Type 3 items and items whose id is a key in downloadedBeans get drawable 441; all others
        // get 400. The lookup uses the item's id exactly as returned.
        if (stream.getType() == 3) {
            holder.statusIcon.setMyImageDrawable( 441 );
        } else if (downloadedBeans.get( stream.getId() ) != null) {
            holder.statusIcon.setMyImageDrawable( 441 );
        } else {
            holder.statusIcon.setMyImageDrawable( 400 );
        }

        // The container and the thumbnail both report onItemClick. A long click is consumed only
        // when a listener is set, and a tap on the status icon reports onDownloadClick.
        holder.container.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick( stream, v );
                }
            }
        } );

        holder.thumbnailView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick( stream, v );
                }
            }
        } );

        holder.container.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick( stream, v );
                    return true;
                }
                return false;
            }
        } );

        holder.statusIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadClick( stream, v );
                }
            }
        } );
    }

    /**
     * Callbacks a host registers through PlaylistAdapter.setItemListener. Each click callback
     * receives the bound item and the view that was tapped.
     */
    public interface PlaylistItemListener {
        void onItemClick(PlayQueueItem item, View view);

        void onItemLongClick(PlayQueueItem item, View view);

        void onItemTouch(PlaylistItemViewHolder holder);

        void onDownloadClick(PlayQueueItem item, View view);
    }

}
