/*
 * Shows OssqBean items as tiles with a cover sized to half the screen width, a name and a play
 * count. setData must supply both the items and the Jj4qBean section before the list is laid out.
 * getItemCount reads the items, and the tap handler reads the section's secname and name. Tapping
 * a tile with a non-empty id reports the tap and opens a titled page for that item.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.Jj4qBean;
import com.music.youngradiopro.mvc.model.OssqBean;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class IntroStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<OssqBean> items;
    private Jj4qBean playlist;

    public IntroStreamAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the references only and calls no notify method, so the caller must refresh the
     * adapter.
     */
    public void setData(List<OssqBean> songs, Jj4qBean playlist) {
        this.items = songs;
        this.playlist = playlist;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final OssqBean bean = items.get(position);

        IntroViewHolder item = (IntroViewHolder) holder;
        item.name.setText(bean.name);

        ImageLoader.loadUrlWithPlaceholderAsBitmap(this.context, item.cover, bean.cover);
        // play_cnts is shown as the raw string, unlike the divided and formatted count in
        // DiscSongAdapter.
        item.playCount.setText(bean.play_cnts);
        // A new listener is attached on every bind so that it captures the bean for this position;
        // taps on items without an id are ignored.
        item.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bean.id)) {
                    EventReporter.reportRegistration(playlist.secname, playlist.name, "2",
                            "5", bean.id, "", "");
                    UIHelper.openTitledPage(context, bean.name, bean.id, 0, bean.cover, 4);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }

        View view = this.inflater.inflate(R.layout.rentintroducestrm, parent, false);

        IntroViewHolder holder = new IntroViewHolder(view);

        return holder;
    }

    private class IntroViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView cover;
        TextView name;
        LinearLayout infoLayout;
        TextView playCount;

        public IntroViewHolder(View root) {
            super(root);
            itemLayout = (RelativeLayout) root.findViewById(R.id.rv_aJO2);
            cover = (ImageView) root.findViewById(R.id.btn_aIo2);
            name = (TextView) root.findViewById(R.id.sa_anu6);
            infoLayout = (LinearLayout) root.findViewById(R.id.sp_adw9);
            playCount = (TextView) root.findViewById(R.id.sp_aNH4);

            int screenWidth = DeviceInfo3.getScreenWidth(context);

            // Fits two covers side by side after 16 dp. A 1080 px screen with dpToPx returning 48
            // gives (1080 - 48) / 2 = 516 px per side.
            int sz = (screenWidth - DimenUtils.dpToPx(context, 16.0F)) / 2;
            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            layoutParams.width = sz;
            layoutParams.height = sz;
            cover.setLayoutParams(layoutParams);
        }
    }
}
