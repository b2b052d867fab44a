/*
 * Renders a chat-style list of messages, each row showing either a left or a right bubble plus a
 * time label. setData and clear replace the adapter's own list and refresh every row.
 * onBindViewHolder picks the side from the message type. It shows the time only on the first row,
 * or when a message is more than ten minutes apart from the one above it, so rows must be supplied
 * in display order. Times more than a day old include the date.
 */
package com.music.youngradiopro.ui.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.player.bean.MessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MessageBean> messages ;

    public MessageAdapter(Context context) {
        messages= new ArrayList<>();
        this.context = context;
    }

    /**
     * True only for a gap strictly over 600,000 ms; messages exactly ten minutes apart give false,
     * and the argument order does not matter because of Math.abs.
     */
    public  static boolean isTimeGap(long time1, long time2){
        return Math.abs(time1-time2) > 10*60*1000;
    }
    /**
     * The given list's elements are copied into the adapter's own list, so later changes to the
     * caller's list are not seen; null just empties it.
     */
    public void setData(List<MessageBean> list){
        messages.clear();
        if(list != null) {
            this.messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    public String formatTime(long time) {
        String ret = "";
        long cur = System.currentTimeMillis();
        // Anything more than 86,400,000 ms in the past gets a full date. Times within the last
        // day, and future times, show only hours and minutes, in the device's default time zone.
        if ((cur - time) > 24*60*60*1000) {
            ret = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
        } else {
            ret = new SimpleDateFormat("HH:mm").format(new Date(time));
        }
        return ret;
    }
    public void clear(){
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.flagpreservecross, parent, false);
        return new MessageViewHolder(inflated);
    }

    /**
     * Returns the live backing list; changes made through it trigger no notify call here.
     */
    public List<MessageBean> getData(){
        return this.messages;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if ( holder instanceof MessageViewHolder) {
            MessageViewHolder vh = (MessageViewHolder) holder;
            MessageBean data = messages.get(position);
            vh.timeText.setText(formatTime(data.time));

            // Type 0 goes left; every other value, not just 1, goes right.
            if (data.type == 0) {// left
                vh.leftText.setText(data.content);
                vh.leftText.setVisibility(View.VISIBLE);
                vh.leftActionView.setVisibility(View.VISIBLE);
                vh.rightText.setVisibility(View.GONE);
                vh.rightActionView.setVisibility(View.GONE);

            } else {// right
                vh.leftText.setVisibility(View.GONE);
                vh.leftActionView.setVisibility(View.GONE);
                vh.rightText.setVisibility(View.VISIBLE);
                vh.rightActionView.setVisibility(View.VISIBLE);

                vh.rightText.setText(data.content);

            }
            // Compares with the previous row: messages at 10:00 and 10:11 differ by 660,000 ms, so
            // the label shows, while at 10:00 and 10:05 it is hidden.
            if ( position > 0 ) {
                MessageBean before = messages.get(position-1) ;
                if ( isTimeGap(before.time, data.time)) {
                    vh.timeText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so row heights stay the
                    // same.
                    vh.timeText.setVisibility(View.INVISIBLE);
                }
            } else {
                vh.timeText.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Textview视图持有者
     */
    protected static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView leftText;
        public TextView rightText;
        public IconImageView leftActionView;
        public IconImageView rightActionView;
        /**
         * All five views are looked up once per holder and reused on every bind.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.sp_ajz5);
            leftText = (TextView) itemView.findViewById(R.id.fl_aHj6);
            rightText = (TextView) itemView.findViewById(R.id.rl_aoB5);
            leftActionView = (IconImageView) itemView.findViewById(R.id.rl_aLg1);
            rightActionView = (IconImageView) itemView.findViewById(R.id.fl_aOc3);

        }
    }
}
