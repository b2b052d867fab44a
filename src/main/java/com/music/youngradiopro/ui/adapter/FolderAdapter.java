/*
 * Binds each Folder to a row that shows its name and path. Two separate views in the row send
 * their clicks to the same listener with position, folder and the clicked view, so the listener
 * can tell the targets apart by the view.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class FolderAdapter extends BaseRecyclerAdapter<Folder> {
    /**
     * Until setListener is called this is null and row clicks do nothing.
     */
    ItemClickListener<Folder> listener;

    public FolderAdapter(Context context, List<Folder> dataSource) {
        super(context, R.layout.blueaugmentbsc, dataSource);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final Folder item, final int position) {
        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        holder.setText(R.id.iv_aht2,item.getName()+"");
        holder.setOnClickListener(R.id.sp_adf9, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position,item,v);
                }
            }
        });

        holder.setText( R.id.btn_aae6,item.getPath()+"");

        // Same callback as the first target; only the view argument differs.
        holder.setOnClickListener(R.id.rv_afj5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position,item,v);
                }
            }
        });
    }
    public void setListener(ItemClickListener<Folder> listener) {
        this.listener = listener;
    }
}
