/*
 * Lists downloaded video files with a name, a selection icon and a thumbnail, taken from a list
 * the caller owns and changes. Taps on the selection area are forwarded, with their layout
 * position, to the listener passed to the constructor. The adapter never changes isSelect itself,
 * so the caller toggles it and refreshes the rows. Binding picks the icon from isSelect and shows
 * a thumbnail only when the file behind the stored address exists.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ImageLoader;

import java.io.File;
import java.util.List;

public class LocalFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DownloadVideoBean> files;
    /**
     * Required: onClick calls it without a null check.
     */
    private OnItemClickListener listener;

    public LocalFileAdapter(Context context, List<DownloadVideoBean> files, final OnItemClickListener l) {
        this.context = context;
        this.files = files;
        this.listener = l;
    }

    private class LocalFileViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ImageView thumb;
        private TextView fileName;
        private IconImageView selectIcon;
        private LinearLayout selectLayout;

        public LocalFileViewHolder(View view) {
            super(view);

            selectLayout = (LinearLayout) view.findViewById(R.id.sp_aje5);
            thumb = (ImageView) view.findViewById(R.id.fl_ahG0);
            fileName = (TextView) view.findViewById(R.id.iv_aht2);
            selectIcon = (IconImageView) view.findViewById(R.id.rl_aJP0);

            this.bindClicks();
        }

        private void bindClicks() {
            this.selectLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sp_aje5: // select area
                    listener.onItemClick(view, getLayoutPosition());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LocalFileViewHolder item = (LocalFileViewHolder) holder;
        final DownloadVideoBean bean = this.files.get(position);

        if (bean.isSelect) {
            item.selectIcon.setMyImageDrawable(272);
        } else {
            item.selectIcon.setMyImageDrawable(352);
        }
        item.fileName.setText(bean.getFileName());

        Uri uri = Uri.parse(bean.getAddress());
        String path = uri.getPath();

        File file = new File(path);
        // A missing file gets the placeholder directly. For an existing file, the value from
        // FileIntentHelper.getParentPath goes to the loader, together with the same placeholder.
        if (file.exists()) {
            path = FileIntentHelper.getParentPath(file);
            ImageLoader.loadUrlNoContextSized(item.thumb, path,
                    R.drawable.ideaincrementspll);
        } else {
            item.thumb.setImageResource(R.drawable.ideaincrementspll);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }

        View view = this.inflater.inflate(R.layout.cardcompletewrt, parent, false);

        LocalFileViewHolder holder = new LocalFileViewHolder(view);

        return holder;
    }

    /**
     * Receives the tapped view and its layout position, which indexes the same list given to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
