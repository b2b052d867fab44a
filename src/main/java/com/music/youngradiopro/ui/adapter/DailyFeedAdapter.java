/*
 * Shows a schedule as one scrolling list, with each day's header row followed by that day's feed
 * items, and per-item reminder state filled in from a background lookup. setData flattens the
 * ScheduleDayBean list into a single items list that mixes day strings and FeedItemBean objects,
 * and the row type is picked from each entry's runtime class. Binding an item fills its text,
 * cover and time first, then asks loadItemState for the reminder state. That state is served from
 * stateCache when present, or else looked up on a three-thread pool and posted back to the main
 * thread. release() stops the pool, drops pending posts and nulls the fields, so the adapter then
 * reports zero rows.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ScheduleDayBean;
import com.music.youngradiopro.data.bean.FeedItemBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.ReminderManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DailyFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*日次feedadaper*/
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Entries are ordered per day: the day's String header, then that day's FeedItemBean entries.
     */
    private List<Object> items;
    private Context context;
    private OnItemClickListener itemClickListener;
    private OnActionClickListener actionClickListener;
    private SimpleDateFormat dayFormat;
    /**
     * Used by bindHeader to render the day value as day-of-month plus abbreviated month name in
     * the device locale.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Entries are keyed by buildStateKey and written from executor threads while being read on the
     * main thread, hence the concurrent map.
     */
    private Map<String, Boolean> stateCache;
    /**
     * Runs ReminderManager lookups off the main thread, at most three at once.
     */
    private ExecutorService executor;
    /**
     * Carries lookup results back to the main thread, where views may be touched.
     */
    private Handler mainHandler;

    public interface OnItemClickListener {
        void onItemClick(FeedItemBean item, int position);
    }

    public interface OnActionClickListener {
        void onActionClick(FeedItemBean item, int position);
    }

    public DailyFeedAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.dayFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        this.stateCache = new ConcurrentHashMap<>();
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rebuilds the flat list and drops cached reminder states so they are queried again. For
     * example, two days holding 2 and 0 items give [day1, a, b, day2], which is four rows. A null
     * or empty list leaves the adapter empty.
     */
    public void setData(List<ScheduleDayBean> daysList) {
        items.clear();
        clearStateCache();

        if (daysList != null && !daysList.isEmpty()) {
            for (ScheduleDayBean day : daysList) {
                // The header is added even when the day has no items, so empty days still show
                // their date.
                items.add(day.getDay());
                if (day.getData_list() != null && !day.getData_list().isEmpty()) {
                    for (FeedItemBean item : day.getData_list()) {
                        // Stamps each item with its day string so the item alone knows which day
                        // it belongs to.
                        item.setDay(day.getDay());
                        items.add(item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Forces the next bind of each item to query ReminderManager again. The null check covers
     * calls made after release().
     */
    public void clearStateCache() {
        if (stateCache != null) {
            stateCache.clear();
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // The bounds check falls through to TYPE_ITEM for out-of-range positions instead of
            // throwing.
            if (items != null && position >= 0 && position < items.size()) {
                Object item = items.get(position);
                if (item instanceof String) {
                    return TYPE_HEADER;
                } else if (item instanceof FeedItemBean) {
                    return TYPE_ITEM;
                }
            }
        } catch (Exception e) {
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        try {
            // After release() items is null, so this yields 0 rows.
            return items != null ? items.size() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.factuselessdsgn, parent, false);
            return new DayHeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.savereplacegrnt, parent, false);
            return new FeedItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null || items == null || position < 0 || position >= items.size()) {
            return;
        }

        try {
            int viewType = getItemViewType(position);
            Object item = items.get(position);

            if (item == null) {
                return;
            }

            // Both the computed view type and the holder's class must agree; on a mismatch the row
            // is left as it was.
            if (viewType == TYPE_HEADER && holder instanceof DayHeaderViewHolder) {
                if (item instanceof String) {
                    bindHeader((DayHeaderViewHolder) holder, (String) item);
                }
            } else if (viewType == TYPE_ITEM && holder instanceof FeedItemViewHolder) {
                if (item instanceof FeedItemBean) {
                    bindItem((FeedItemViewHolder) holder, (FeedItemBean) item, position);
                }
            }
        } catch (Exception e) {
        }
    }

    private void bindHeader(DayHeaderViewHolder holder, String day) {
        if (holder == null || holder.dayText == null) {
            return;
        }

        if (TextUtils.isEmpty(day)) {
            holder.dayText.setText("");
            return;
        }

        try {
            // The day string is read as seconds since the epoch and multiplied by 1000 for
            // milliseconds, so "1700000000" becomes 1700000000000. A non-numeric or empty value
            // leaves the header blank.
            long timestamp = Long.parseLong(day) * 1000;
            Date date = new Date(timestamp);
            String formattedDate = dateFormat.format(date);
            holder.dayText.setText(formattedDate);
        } catch (NumberFormatException e) {
            holder.dayText.setText("");
        } catch (Exception e) {
            holder.dayText.setText("");
        }
    }

    private void bindItem(FeedItemViewHolder holder, FeedItemBean item, int position) {
        if (holder == null || item == null) {
            return;
        }

        try {
            // Each field is set or cleared on every bind because holders are recycled and would
            // otherwise keep the previous item's text.
            if (holder.title != null && !TextUtils.isEmpty(item.getTitle())) {
                holder.title.setText(item.getTitle());
            } else if (holder.title != null) {
                holder.title.setText("");
            }

            if (holder.subtitle != null) {
                // An empty subtitle is hidden with GONE rather than blanked, so it takes no space
                // in the row.
                if (!TextUtils.isEmpty(item.getUp_sseps())) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(item.getUp_sseps());
                } else {
                    holder.subtitle.setVisibility(View.GONE);
                }
            }

            if (holder.tags != null) {
                if (!TextUtils.isEmpty(item.getTags())) {
                    holder.tags.setVisibility(View.VISIBLE);
                    holder.tags.setText(item.getTags());
                } else {
                    holder.tags.setVisibility(View.GONE);
                }
            }

            // With no cover URL, the holder's pending Glide request is cleared and its drawable
            // removed, so a recycled row does not show the previous item's cover.
            if (holder.cover != null && !TextUtils.isEmpty(item.getCover())) {
                try {
                    if (context != null) {
                        com.bumptech.glide.Glide.with(context)
                                .load(item.getCover())
                                .into(holder.cover);
                    }
                } catch (Exception e) {
                }
            } else if (holder.cover != null) {
                if (context != null) {
                    com.bumptech.glide.Glide.with(context).clear(holder.cover);
                }
                holder.cover.setImageDrawable(null);
            }

            if (holder.time != null) {
                if (!TextUtils.isEmpty(item.getUp_time())) {
                    try {
                        holder.time.setVisibility(View.VISIBLE);
                        // up_time is read as epoch seconds, converted to milliseconds, and
                        // formatted as 24-hour time behind a prefix from ConfigHelper. If it does
                        // not parse, the time view is hidden.
                        String timeText = ConfigHelper.getInstance().getConfigValue(2464) + DateUtils.formatHourMinute24(Long.parseLong(item.getUp_time()) * 1000);
                        holder.time.setText(timeText);
                    } catch (NumberFormatException e) {
                        holder.time.setVisibility(View.GONE);
                    } catch (Exception e) {
                        holder.time.setVisibility(View.GONE);
                    }
                } else {
                    holder.time.setVisibility(View.GONE);
                }
            }

            if (holder.itemView != null) {
                // The lambdas capture the item and the position at bind time, so listeners receive
                // the position as it was when the row was bound.
                holder.itemView.setOnClickListener(v -> {
                    try {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item, position);
                        }
                    } catch (Exception e) {
                    }
                });
            }

            if (holder.actionButton != null) {
                holder.actionButton.setOnClickListener(v -> {
                    try {
                        if (actionClickListener != null) {
                            actionClickListener.onActionClick(item, position);
                        }
                    } catch (Exception e) {
                    }
                });
            }

            // The reminder state is applied last. It may arrive asynchronously, after the rest of
            // the row is already shown.
            loadItemState(item, holder);

        } catch (Exception e) {
        }
    }

    /*加载数据在当前项目状态*/
    private void loadItemState(FeedItemBean item, FeedItemViewHolder holder) {
        // An item without an id gets no state lookup and no call to updateStateViews.
        if (item == null || TextUtils.isEmpty(item.getId()) || holder == null || context == null) {
            return;
        }

        final String reminderId = item.getId();
        // The data type defaults to 1 when it is empty or not an integer.
        int parsedType = 1;
        try {
            if (!TextUtils.isEmpty(item.getData_type())) {
                parsedType = Integer.parseInt(item.getData_type());
            }
        } catch (NumberFormatException e) {
        }
        final int dataType = parsedType;

        // An id of "abc" with type 2 gives the key "abc_2", so the same id under different types
        // is cached separately.
        final String stateKey = buildStateKey(reminderId, dataType);

        // On a cache hit the state is applied synchronously, and a null stored value is treated as
        // no reminder.
        if (stateCache != null && stateCache.containsKey(stateKey)) {
            Boolean cachedState = stateCache.get(stateKey);
            updateStateViews(holder, cachedState != null ? cachedState : false);
            return;
        }

        // Once release() has shut the pool down, rows show the no-reminder state instead of
        // queuing work.
        if (executor == null || executor.isShutdown()) {
            updateStateViews(holder, false);
            return;
        }

        // The result is cached before it is posted, so rows bound later for the same key skip the
        // background lookup.
        executor.execute(() -> {
            try {
                boolean hasReminder = ReminderManager.isReminderReady(context, reminderId, dataType);
                if (stateCache != null) {
                    stateCache.put(stateKey, hasReminder);
                }

                if (mainHandler != null) {
                    mainHandler.post(() -> {
                        // The holder may have been recycled for another item while the lookup ran.
                        // The identity check keeps a stale result from being painted onto the
                        // wrong row.
                        if (isStillBound(holder, item)) {
                            updateStateViews(holder, hasReminder);
                        }
                    });
                }
            } catch (Exception e) {
                // A failed lookup shows the no-reminder state but is not cached, so the next bind
                // tries again.
                if (mainHandler != null) {
                    mainHandler.post(() -> {
                        if (isStillBound(holder, item)) {
                            updateStateViews(holder, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * getAdapterPosition returns a negative value for a holder detached from the adapter, and pos
     * >= 0 rejects it.
     */
    private boolean isStillBound(FeedItemViewHolder holder, FeedItemBean item) {
        int pos = holder.getAdapterPosition();
        return items != null && pos >= 0 && pos < items.size() && items.get(pos) == item;
    }

    private String buildStateKey(String id, int dataType) {
        return id + "_" + dataType;
    }

    /**
     * Switches the action button background, the icon and the label between two looks. Both labels
     * come from ConfigHelper.
     */
    private void updateStateViews(FeedItemViewHolder holder, boolean hasReminder) {
        if (holder == null || context == null) {
            return;
        }

        try {
            if (hasReminder) {
                if (holder.actionButton != null) {
                    holder.actionButton.setBackgroundResource(R.drawable.warelps);
                }
                if (holder.stateIcon != null) {
                    holder.stateIcon.setImageResource(R.drawable.menuuppercasespc);
                }
                holder.stateText.setText(ConfigHelper.getInstance().getConfigValue(2287));

            } else {
                if (holder.actionButton != null) {
                    holder.actionButton.setBackgroundResource(R.drawable.holdconstantls);
                }
                if (holder.stateIcon != null) {
                    holder.stateIcon.setImageResource(R.drawable.omitdegradesymbol);
                }
                holder.stateText.setText(ConfigHelper.getInstance().getConfigValue(1926));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Waits up to 5 seconds on the calling thread for running lookups to finish, then forces
     * shutdown. If interrupted, it forces shutdown and restores the interrupt flag.
     */
    public void release() {
        try {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                try {
                    if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    executor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
            }

            if (stateCache != null) {
                stateCache.clear();
                stateCache = null;
            }

            if (mainHandler != null) {
                // Removing queued callbacks stops posted lookup results from touching views after
                // release.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }

            if (items != null) {
                items.clear();
                items = null;
            }

            context = null;
            itemClickListener = null;
            actionClickListener = null;
        } catch (Exception e) {
        }
    }

    /**
     * Holds the single date label of a header row.
     */
    static class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;

        public DayHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.sp_abk9);
        }
    }

    /**
     * Looks up every view of an item row once at creation so binding only assigns values.
     */
    static class FeedItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView time;
        TextView title;
        TextView subtitle;
        TextView tags;
        LinearLayout actionButton;
        ImageView stateIcon;
        TextView stateText;

        public FeedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sa_akA6);
            time = itemView.findViewById(R.id.iv_afR7);
            title = itemView.findViewById(R.id.iv_aht2);
            subtitle = itemView.findViewById(R.id.sa_acG5);
            tags = itemView.findViewById(R.id.ll_adk3);
            actionButton = itemView.findViewById(R.id.btn_aBr5);
            stateIcon = itemView.findViewById(R.id.fl_aaw8);
            stateText = itemView.findViewById(R.id.rl_aas1);
        }
    }
}
