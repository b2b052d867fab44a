/*
 * Shows a feedback thread: one row with the original feedback text and rows with the replies to
 * it. Both kinds of row come from the replies list, where each entry's viewType picks the layout,
 * while the feedback row's text comes from the separate feedback object. Callers set both with
 * setFeedback and setReplies and then refresh the list.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FeedbackReplyBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FeedbackReplyBean.DataDTO.ReplyDTO> replies = new ArrayList<>();
    private LayoutInflater inflater;
    private FeedbackReplyBean.DataDTO.FbDTO feedback;
    private Activity activity;

    public FeedbackAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return  replies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 builds a reply row and type 1 the feedback row; onCreateViewHolder creates a
        // holder for these two values only.
        return replies.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedbackHolder) {
            bindFeedback((FeedbackHolder) holder, position);
            return;
        }
        if (holder instanceof ReplyHolder) {

            bindReply((ReplyHolder) holder, position);
        }
    }

    private void bindReply(ReplyHolder holder, int position) {
        FeedbackReplyBean.DataDTO.ReplyDTO item = replies.get(position);
        holder.titleView.setText(item.title);
        // A reply with an empty or null title hides the title view entirely rather than leaving a
        // blank line.
        holder.titleView.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
        holder.contentView.setText(item.content);
    }

    /**
     * Ignores position and shows the single stored feedback, so setFeedback must have run before
     * any type 1 row is bound; two type 1 entries would show the same text.
     */
    private void bindFeedback(FeedbackHolder holder, int position) {
        holder.contentView.setText(feedback.content);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        RecyclerView.ViewHolder holder = null;
        View rootView;
        switch (viewType) {
            case 0:
                rootView = inflater.inflate(R.layout.quitcontextnpt, parent, false);
                holder = new ReplyHolder(rootView);
                break;
            case 1:
                rootView = inflater.inflate(R.layout.dragnumericlps, parent, false);
                holder = new FeedbackHolder(rootView);
                break;
        }
        return holder;
    }

    public void setFeedback(FeedbackReplyBean.DataDTO.FbDTO feedback) {
        this.feedback = feedback;
    }

    /**
     * A null list is ignored and the current replies stay; otherwise the entries are copied into
     * this adapter's own list. Neither setter calls a notify method.
     */
    public void setReplies(List<FeedbackReplyBean.DataDTO.ReplyDTO> replies){
        if(replies!=null){
            this.replies.clear();
            this.replies.addAll(replies);
        }
    }


    private class FeedbackHolder extends RecyclerView.ViewHolder{
        TextView contentView;
        public FeedbackHolder(View itemView) {
            super(itemView);
            contentView= itemView.findViewById(R.id.sa_aQP2);
        }
    }
    private class ReplyHolder extends RecyclerView.ViewHolder{
        TextView titleView,contentView;
        public ReplyHolder(View itemView) {
            super(itemView);
            titleView= itemView.findViewById(R.id.sa_ajd0);
            contentView= itemView.findViewById(R.id.rl_alH2);
        }
    }
}
