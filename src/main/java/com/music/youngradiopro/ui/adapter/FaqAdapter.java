/*
 * Shows question-and-answer items in a RecyclerView, using each item's type field as the view
 * type: 0 builds a question row and 1 builds a footer row whose text comes from the config helper.
 * setItems copies items into a list the adapter owns. Tapping a question or its arrow does not
 * expand the row by itself. Instead it sends the registered listener code 2 if the answer is open
 * or 1 if it is closed, and a row looks different only after faqIsOpenAnswer changes and the row
 * is bound again. An answer that has a link gets a clickable, coloured span appended.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.FaqBean;
import com.music.youngradiopro.mvc.activity.Olb5Activity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setItems replaces the contents, not the reference, so the caller's
     * list is copied.
     */
    private List<FaqBean.FaqItem> items = new ArrayList<>();

    private OnFaqClickListener listener;
    private LayoutInflater inflater;
    private Activity activity;

    public interface OnFaqClickListener {
        /**
         * operType is 1 when the tapped item's answer is closed and 2 when it is open.
         */
        void onFaqClick(FaqBean.FaqItem info, int position, int operType);
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public FooterViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.sp_aIr8);
            IconImageView imageView = view.findViewById(R.id.iv_aee0);
            imageView.setMyImageDrawable(132);
        }
    }

    private class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        TextView answerView;
        IconImageView arrowView;
        View dividerView;

        public FaqViewHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.rv_aqB1);
            arrowView = view.findViewById(R.id.rv_afq5);
            answerView = view.findViewById(R.id.btn_aHZ9);
            dividerView = view.findViewById(R.id.rl_aCt9);
        }
    }

    public FaqAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns without doing anything when there is no listener or no list; otherwise it picks the
     * code from the item's current open flag.
     */
    private void dispatchClick(int position) {
        if (this.listener == null || this.items == null || this.items.size() < position) {
            return;
        }
        if (items.get(position).faqIsOpenAnswer) {
            if (this.listener != null) {
                this.listener.onFaqClick(this.items.get(position), position, 2);
            }
        } else {
            if (this.listener != null) {
                this.listener.onFaqClick(this.items.get(position), position, 1);
            }
        }
    }

    /**
     * Sets the text, open state and divider of a row; both click handlers capture the position
     * passed in at bind time.
     */
    private void bindItem(FaqViewHolder holder, final int position) {
        final FaqBean.FaqItem info = items.get(position);
        holder.questionView.setText(info.q);
        // With a link, the answer gets a trailing space followed by the link span; without one,
        // the plain answer text is set.
        if (!TextUtils.isEmpty(info.link)) {
            appendLink(holder.answerView, info);
        } else {
            holder.answerView.setText(info.a);
        }

        // Open items show the answer and one arrow drawable; closed items use GONE so the row
        // collapses to the question alone.
        if (info.faqIsOpenAnswer) {
            holder.answerView.setVisibility(View.VISIBLE);
            holder.arrowView.setMyImageDrawable(325);
        } else {
            holder.answerView.setVisibility(View.GONE);
            holder.arrowView.setMyImageDrawable(322);
        }
        // Only the last item hides its divider; for example, with 5 items only position 4 hides
        // it.
        if (items.size() - 1 == position) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(position);
            }
        });
        holder.questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(position);
            }
        });
    }

    /**
     * The footer text is a config value; position is not used.
     */
    private void bindFooter(FooterViewHolder holder, final int position) {
        holder.titleView.setText(ConfigHelper.getInstance().getConfigValue(981));
    }

    /**
     * Sets the answer text first, then appends the link text as a single span that covers all of
     * its characters.
     */
    private void appendLink(TextView tv, FaqBean.FaqItem info) {
        tv.setText(info.a + " ");
        final String link = info.link;
        SpannableString spanableInfo = new SpannableString(link);
        spanableInfo.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // A link that differs from the config-helper value opens inside Olb5Activity,
                // passed as EXTRA_URL; only a link equal to that value goes to
                // DeviceInfo3.openBrowser.
                if (!TextUtils.equals(ConfigHelper.decryptAes("", ""), link)) {
                    final Intent intent = new Intent(activity, Olb5Activity.class);
                    intent.putExtra(Olb5Activity.EXTRA_URL, link);
                    activity.startActivity(intent);
                    return;
                }
                DeviceInfo3.openBrowser(activity, link);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 改变文字的颜色
                super.updateDrawState(ds);
                // The colour is looked up from resources through the application context each time
                // the span is drawn.
                int color = App.getAppContext().getResources().getColor(R.color.btn_aat);
                ds.setColor(color);
            }

        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spanableInfo);
        // The span's onClick receives taps on the TextView only once this movement method is set.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null list leaves the current items unchanged; this method does not notify the adapter.
     */
    public void setItems(List<FaqBean.FaqItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setClickListener(OnFaqClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is also the view type that onCreateViewHolder switches on, so it has to
        // be 0 or 1.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder, position);
        } else if (holder instanceof FaqViewHolder) {
            bindItem((FaqViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the activity and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.talkrequestncod, parent, false);
                return new FaqViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.roomrght, parent, false);
                return new FooterViewHolder(view);
        }
        return null;

    }
}
