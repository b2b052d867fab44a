/*
 * Shows DownloadVideoBean entries as selectable rows. onBindViewHolder draws the selection icon
 * from isSelect and fills thumbnail, title and info from the file at getAddress. A tap on the root
 * layout reports the row position to SelectItemListener. The list is held by reference, so whoever
 * flips isSelect must call a notify method before the icon changes.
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
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StringFormatUtil;

import java.io.File;
import java.util.List;

public class DownloadSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored by reference, so the owner's list and this adapter see the same beans and the same
     * size.
     */
    private List<DownloadVideoBean> downDataList;
    private SelectItemListener listener;
    private LayoutInflater inflater;

    public DownloadSelectAdapter(Context context, List<DownloadVideoBean> downAudioList, SelectItemListener listener) {
        this.context = context;
        this.downDataList = downAudioList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return downDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;
        DownloadVideoBean downItem = downDataList.get(position);
        // The icon is set in both branches so a recycled holder never keeps the previous row's
        // state.
        if (downItem.isSelect){
            viewHolder.selectIcon.setImageResource(R.drawable.z6event_default);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.d18resources_test);
        }

        File file = new File(downItem.getAddress());
        // A missing file resets thumbnail, title and info and returns early, so a reused holder
        // does not show another item's details.
        if (!file.exists()) {
            viewHolder.thumbnail.setImageResource(R.mipmap.n8origin_page);
            viewHolder.titleText.setText("");
            viewHolder.infoText.setText("");
            return;
        }
        String coverPath = FileIntentHelper.getParentPath(file);
        ImageLoader.loadImage(viewHolder.thumbnail, coverPath, R.mipmap.n8origin_page);
        String titleText = FileIntentHelper.getDisplayFileName(downItem.getFileName(), file);
        viewHolder.titleText.setText(titleText);
        // The values from getFormattedFileSize, getFileExtensionType and formatModifiedTime go
        // with string 320 to StringFormatUtil.format in that order, matching the download list's
        // content rows.
        String authorString = FileIntentHelper.getFormattedFileSize(file);
        String sizeText = FileIntentHelper.getFileExtensionType(file);
        String durationString = FileIntentHelper.formatModifiedTime(file);
        String format_msg = StringFormatUtil.format(LanguageManager.getInstance().getString(320),authorString,sizeText,durationString);
        viewHolder.infoText.setText(format_msg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is taken from the parent only when the constructor got null. The inflater is
        // created once and reused.
        if (context == null){
            context = parent.getContext();
        }
        if (inflater == null){
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.y1setup_default, parent,false);
        SelectViewHolder viewHolder = new SelectViewHolder(itemView);
        return viewHolder;
    }

    private class SelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView thumbnail;
        private TextView titleText;
        private TextView infoText;
        private ImageView selectIcon;
        private LinearLayout rootLayout;

        public SelectViewHolder(View itemView) {
            super(itemView);

            // Only rootLayout gets a click listener; the other views are looked up for binding.
            rootLayout = (LinearLayout) itemView.findViewById(R.id.dHti);
            thumbnail = (ImageView) itemView.findViewById(R.id.dgiA);
            titleText = (TextView) itemView.findViewById(R.id.dgUC);
            infoText = (TextView) itemView.findViewById(R.id.daEe);
            selectIcon = (ImageView) itemView.findViewById(R.id.dIJC);

            bindClickListeners();
        }

        private void bindClickListeners(){
            rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Selection is left to the listener, and the adapter itself never changes isSelect.
            switch (view.getId()) {
                case R.id.dHti:
                    listener.onItemViewClickListener(view, getLayoutPosition());
                    break;
                default:
                    break;
            }
        }
    }

    public interface SelectItemListener{
        public void onItemViewClickListener(View view, int position);
    }
}
