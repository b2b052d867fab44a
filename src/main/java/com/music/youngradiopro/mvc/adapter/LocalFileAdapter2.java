/*
 * Lists DownloadVideoBean entries in a RecyclerView, each showing a check mark state, an icon, a
 * file name and a one-line info text built from the file on disk. onBindViewHolder reads the
 * entry's address as a File; for a missing file it shows a placeholder and blank texts, otherwise
 * it fills the texts from FileIntentHelper results and a configured format. Taps on the row layout
 * go to the ItemClickListener given to the constructor, with the row's layout position.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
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
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;

import java.io.File;
import java.util.List;

public class LocalFileAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null when constructed; onCreateViewHolder fills it from the parent view.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<DownloadVideoBean> items;
    /**
     * Receives every row tap; it is called without a null check, so the constructor should be
     * given one.
     */
    private ItemClickListener listener;

    public LocalFileAdapter2(Context context, List<DownloadVideoBean> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder h = (ItemViewHolder) holder;
        DownloadVideoBean info = items.get(i);

        // The check state is set before the file check, so it is updated even for rows whose file
        // is gone.
        if (info.isSelect) {
            h.checkView.setMyImageDrawable(272);
        }else{
            h.checkView.setMyImageDrawable(352);
        }


        File file = new File(info.getAddress());
        // Texts are cleared rather than left alone because a recycled holder would otherwise keep
        // the previous entry's name and info.
        if (!file.exists()) {
            h.iconView.setImageResource(R.drawable.ideaincrementspll);
            h.titleView.setText("");
            h.infoView.setText("");
            return;
        }

        // The icon is loaded from the file's parent path, with the same placeholder drawable used
        // when loading fails.
        String parentPath = FileIntentHelper.getParentPath(file);

        ImageLoader.loadUrlNoContextSized(h.iconView, parentPath, R.drawable.ideaincrementspll);
        String fileName = FileIntentHelper.getDisplayFileName(info.getFileName(), file);
        h.titleView.setText(fileName);

        String fileSize = FileIntentHelper.getFormattedFileSize(file);
        String fileType = FileIntentHelper.getFileExtensionType(file);
        String modifiedTime = FileIntentHelper.formatModifiedTime(file);
        // The value stored under key 320 is the pattern passed to FormatUtils.formatText, which
        // gets the size, type and modified time in that order.
        String rawFormat = ConfigHelper.getInstance().getConfigValue(320);
        String parsedInfo = FormatUtils.formatText(rawFormat, fileSize, fileType, modifiedTime);
        h.infoView.setText(parsedInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.worklrg, parent, false);
        return new ItemViewHolder(view);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;
        private TextView infoView;

        private IconImageView checkView;


        public ItemViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.sp_aje5);
            iconView = itemView.findViewById(R.id.fl_ahG0);
            titleView = itemView.findViewById(R.id.iv_aht2);
            infoView = itemView.findViewById(R.id.btn_aae6);

            checkView = itemView.findViewById(R.id.rl_aJP0);

            // Only the row layout gets the listener; the icon, texts and check view have none of
            // their own here.
            bindClick();
        }


        private void bindClick() {
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id check keeps other views from firing the callback should this listener be
            // attached to them.
            if (view.getId() == R.id.sp_aje5) {
                // getLayoutPosition gives the position as currently laid out, so it matches what
                // the user tapped even if the adapter has pending changes.
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
