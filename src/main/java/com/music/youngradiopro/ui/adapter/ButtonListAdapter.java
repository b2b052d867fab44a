/*
 * Displays a list of dialog buttons, each row showing an icon and a title taken from a BtnBean.
 * Row backgrounds alternate between two drawables according to row parity. The adapter performs no
 * action on its own. A single ButtonClickListener, set through setListener, receives the layout
 * position of whichever row was tapped.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DialogConfigBean;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class ButtonListAdapter extends RecyclerView.Adapter<ButtonListAdapter.ButtonViewHolder> {

    /**
     * Kept by reference rather than copied, so the caller's list is the data source. It may be
     * null, in which case getItemCount reports zero and no row is ever bound.
     */
    private final List<DialogConfigBean.DataBean5.CldataBean.BtnBean> buttons;
    private ButtonClickListener listener;

    public ButtonListAdapter(List<DialogConfigBean.DataBean5.CldataBean.BtnBean> buttons) {
        this.buttons = buttons;


    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {

        // Even positions get the first drawable and odd positions the second. For example,
        // position 3 gives 3 % 2 = 1, so it takes the second background. Recycled holders are
        // rebound here, so the background is reset on every bind.
        switch (position % 2) {
            case 0:
                holder.container.setBackgroundResource(R.drawable.withdependentnsd);
                break;
            case 1:
                holder.container.setBackgroundResource(R.drawable.likealternatedrct);
                break;
        }

        // The listener field is read at click time rather than bind time, so calling setListener
        // after rows are bound still takes effect. The position is re-read with getLayoutPosition
        // so it reflects where the row is now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(position);
                }
            }
        });

        DialogConfigBean.DataBean5.CldataBean.BtnBean button = buttons.get(position);
        // A null entry keeps the background and click handler set above, but leaves the icon and
        // title showing whatever the recycled holder displayed before.
        if (button == null) {
            return;
        }

        ImageLoader.loadUrl(holder.itemView.getContext(), holder.icon, button.getLogo(), 0);
        holder.title.setText(button.getText());


    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.playroutinesmpl, parent, false);
        return new ButtonViewHolder(view);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return buttons == null ? 0 : buttons.size();
    }

    public interface ButtonClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the three child views once, when the holder is created, so binding only updates
     * their contents.
     */
    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView title;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.sp_aKG8);
            icon = (ImageView) itemView.findViewById(R.id.fl_aAY5);
            title = (TextView) itemView.findViewById(R.id.btn_aNy4);
        }
    }
}
