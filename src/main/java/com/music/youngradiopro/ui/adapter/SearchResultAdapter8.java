/*
 * Shows search results in a RecyclerView as rows of up to nine poster cards, where each entry of
 * the outer list is one row and its inner list fills that row's slots in order. setItems copies
 * rows in. onCreateViewHolder inflates one layout, and ResultViewHolder looks up the nine slots'
 * views and sizes them from the screen width read in the constructor. onBindViewHolder hands off
 * to bindItem, which hides every slot and then calls bindSlot1 to bindSlot9 for the details
 * present. Each slot binder fills text, cover, tags and a status line chosen by data_type, then
 * installs a click handler. The handler reports row * 9 + slot to the optional
 * ResultActionListener and then opens a page through UIHelper.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表适配器
 */
public class SearchResultAdapter8 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per adapter row; each inner list holds the details for that row's slots, with at
     * most the first nine used by bindItem.
     */
    private List<List<SearchAllBean.SearceAllSearchMovieDetail>> items = new ArrayList<>();
    /**
     * Used for resources, for LayoutInflater and as the context passed to every UIHelper
     * navigation call in the click handlers.
     */
    private Activity activity;
    /**
     * Created lazily on the first onCreateViewHolder call and reused for every later inflation.
     */
    private LayoutInflater inflater;
    /**
     * Optional; every click handler checks it for null before calling it, so the adapter works
     * without a listener.
     */
    private ResultActionListener listener;
    private String keyword;
    /**
     * Captured once here; the ResultViewHolder constructor reads it to size every slot, so holders
     * built after a rotation still use the width from construction time.
     */
    private final int screenWidth;

    /**
     * The screen width must be read before any holder is created, because the inner holder class
     * reads screenWidth in its constructor.
     */
    public SearchResultAdapter8(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * 设置数据
     */
    public void setItems(List<List<SearchAllBean.SearceAllSearchMovieDetail>> newItems) {
        // A null argument is ignored and the current rows stay as they are; an empty list clears
        // all rows.
        if (newItems != null) {
            // Clearing and re-adding keeps the same ArrayList instance, so the adapter holds its
            // own outer list while the inner lists are shared with the caller.
            items.clear();
            items.addAll(newItems);
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(ResultActionListener listener) {
        // Passing null turns off click reporting but does not stop navigation, which the click
        // handlers perform regardless.
        this.listener = listener;
    }

    /**
     * 设置关键词
     */
    public void setKeyword(String text) {
        this.keyword = text;
    }

    @Override
    public int getItemCount() {
        // Counts rows, not results: nine results in one inner list still give a count of one.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the base class yields the same type for every position, so
        // onCreateViewHolder only ever builds one kind of holder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns ResultViewHolder, so this check passes for every holder
        // this adapter creates.
        if (holder instanceof ResultViewHolder) {
            bindItem((ResultViewHolder) holder, position);
        }
    }

    /**
     * 绑定数据
     */
    private void bindItem(ResultViewHolder holder, int position) {
        // Each inner list must be non-null, since item.size() is called on it with no check; an
        // empty inner list leaves all nine slots hidden.
        List<SearchAllBean.SearceAllSearchMovieDetail> item = items.get(position);

        // 先隐藏全部九个槽位
        holder.root1.setVisibility(View.GONE);
        // Holders are recycled, so a row that earlier showed nine cards could be rebound with
        // fewer; hiding everything first stops stale cards from staying on screen.
        holder.root2.setVisibility(View.GONE);
        holder.root3.setVisibility(View.GONE);
        holder.root4.setVisibility(View.GONE);
        holder.root5.setVisibility(View.GONE);
        holder.root6.setVisibility(View.GONE);
        holder.root7.setVisibility(View.GONE);
        holder.root8.setVisibility(View.GONE);
        holder.root9.setVisibility(View.GONE);

        // Index i maps to slot i + 1; for a row of four details, slots one to four are bound and
        // shown and slots five to nine stay hidden. Details at index nine or above match no branch
        // and are dropped.
        for (int i = 0; i < item.size(); i++) {
            SearchAllBean.SearceAllSearchMovieDetail detail = item.get(i);
            if (i == 0) {
                // The row position is passed in as slotIndex; the slot binders combine it with
                // their own slot number to report a flat position on click.
                bindSlot1(holder, detail, position);
                // The slot is made visible only after its binder has filled it, so the slot
                // appears with this row's data rather than the previous row's.
                holder.root1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                bindSlot2(holder, detail, position);
                holder.root2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                bindSlot3(holder, detail, position);
                holder.root3.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                bindSlot4(holder, detail, position);
                holder.root4.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                bindSlot5(holder, detail, position);
                holder.root5.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                bindSlot6(holder, detail, position);
                holder.root6.setVisibility(View.VISIBLE);
            } else if (i == 6) {
                bindSlot7(holder, detail, position);
                holder.root7.setVisibility(View.VISIBLE);
            } else if (i == 7) {
                bindSlot8(holder, detail, position);
                holder.root8.setVisibility(View.VISIBLE);
            } else if (i == 8) {
                bindSlot9(holder, detail, position);
                holder.root9.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 第一个槽位绑定
     */
    private void bindSlot1(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // The status line can be hidden elsewhere in the layout, so it is forced visible for every
        // bound detail.
        holder.status1.setVisibility(View.VISIBLE);
        holder.rate1.setText(detail.rate);
        holder.title1.setText(detail.title);
        // The app context is passed to the loader instead of the activity, along with a drawable
        // resource given alongside the cover URL.
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover1, detail.cover, R.drawable.ideaincrementspll);
        // Resets colour and weight before the type checks, because a recycled holder may still
        // carry the bold highlighted style set by the new_flag branch below.
        holder.status1.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status1.setTypeface(Typeface.DEFAULT);

        // Only a value of exactly 1 shows the tag; any other number, including 0, hides it.
        if (detail.best == 1) {
            holder.bestTag1.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag1.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so a missing board value hides the
        // label instead of showing blank text.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board1.setVisibility(View.VISIBLE);
            holder.board1.setText(detail.board);
        } else {
            holder.board1.setVisibility(View.GONE);
        }

        // Types 1 and 4 show the badge and a fixed status text; every other value, including
        // unknown ones, falls through to the episode-style status below.
        int dataType = detail.data_type;
        if (dataType == 1) {
            holder.status1.setText(detail.pub_date);
            holder.typeBadge1.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            // The status text comes from a ConfigHelper lookup, not from the detail, so every
            // type-4 card shows the same text.
            holder.status1.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge1.setVisibility(View.VISIBLE);
        } else {
            holder.typeBadge1.setVisibility(View.GONE);
            // With no new_flag the status shows ss_eps in the default style; with any non-empty
            // value it is prefixed and drawn bold in a highlight colour.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status1.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status1.setTypeface(Typeface.DEFAULT);
                holder.status1.setText(detail.ss_eps);
            } else {
                holder.status1.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status1.setTypeface(Typeface.DEFAULT_BOLD);
                // For ss_eps "12" the status reads the looked-up prefix, then " · ", then "12".
                holder.status1.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // A new listener replaces the old one on each bind so the click refers to the detail now
        // shown, not one from a recycled row.
        holder.root1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Slots are numbered from one within a row: row 0 slot 1 gives 0 * 9 + 1 = 1,
                    // row 2 slot 1 gives 19.
                    int globalPosition = slotIndex * 9 + 1;
                    listener.onItemClick(detail, globalPosition);
                }
                // Navigation runs after the listener call and does not depend on it, so a click
                // both reports and opens a page.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    // Type 3 and the fallback both open the series page and differ only in two
                    // numeric arguments.
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    // Any data_type not 1, 3 or 4, including 2 and unknown values, ends up here.
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第二个槽位绑定
     */
    private void bindSlot2(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Same layout rules as slot one, applied to the second set of views in the row.
        holder.status2.setVisibility(View.VISIBLE);
        holder.rate2.setText(detail.rate);
        holder.title2.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover2, detail.cover, R.drawable.ideaincrementspll);
        // Resets the style left by a possible earlier bold bind of this recycled view.
        holder.status2.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status2.setTypeface(Typeface.DEFAULT);

        // The tag's text was set once in the holder constructor; here only its visibility changes
        // per detail.
        if (detail.best == 1) {
            holder.bestTag2.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag2.setVisibility(View.GONE);
        }

        // Null and empty board values both hide the label.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board2.setVisibility(View.VISIBLE);
            holder.board2.setText(detail.board);
        } else {
            holder.board2.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // Type 1 shows pub_date with the badge; type 4 shows a fixed looked-up text with the
        // badge.
        if (dataType == 1) {
            holder.status2.setText(detail.pub_date);
            holder.typeBadge2.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status2.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge2.setVisibility(View.VISIBLE);
        } else {
            holder.status2.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge2.setVisibility(View.GONE);
            // A non-empty new_flag switches the status to bold, highlight colour and a prefixed
            // episode text.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status2.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status2.setTypeface(Typeface.DEFAULT);
                holder.status2.setText(detail.ss_eps);
            } else {
                holder.status2.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status2.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // Rebinding replaces any handler left from the holder's previous row.
        holder.root2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 0 slot 2 reports 2; row 1 slot 2 reports 11.
                    int globalPosition = slotIndex * 9 + 2;
                    listener.onItemClick(detail, globalPosition);
                }
                // Routing follows the same four cases as slot one: 1 movie detail, 4 title page, 3
                // and others series detail with different numeric arguments.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第三个槽位绑定
     */
    private void bindSlot3(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Third slot, filled the same way as the first two.
        holder.status3.setVisibility(View.VISIBLE);
        holder.rate3.setText(detail.rate);
        holder.title3.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover3, detail.cover, R.drawable.ideaincrementspll);
        // Default colour and typeface come first so the later branches start from a known style.
        holder.status3.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status3.setTypeface(Typeface.DEFAULT);

        // best must equal 1 exactly for the tag to show.
        if (detail.best == 1) {
            holder.bestTag3.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail.board)) {
            holder.board3.setVisibility(View.VISIBLE);
            holder.board3.setText(detail.board);
        } else {
            holder.board3.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // Only types 1 and 4 show the type badge; the others hide it.
        if (dataType == 1) {
            holder.status3.setText(detail.pub_date);
            holder.typeBadge3.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status3.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge3.setVisibility(View.VISIBLE);
        } else {
            holder.status3.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge3.setVisibility(View.GONE);
            // An empty or null new_flag keeps the plain style and shows ss_eps alone.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status3.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status3.setTypeface(Typeface.DEFAULT);
                holder.status3.setText(detail.ss_eps);
            } else {
                holder.status3.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status3.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status3.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // The handler captures this call's detail and row position.
        holder.root3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 3 slot 3 gives 3 * 9 + 3 = 30.
                    int globalPosition = slotIndex * 9 + 3;
                    listener.onItemClick(detail, globalPosition);
                }
                // Listener reporting, when set, has already happened before this navigation.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第四个槽位绑定
     */
    private void bindSlot4(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Fourth slot, filled like the others from the detail at index three.
        holder.status4.setVisibility(View.VISIBLE);
        holder.rate4.setText(detail.rate);
        holder.title4.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover4, detail.cover, R.drawable.ideaincrementspll);
        // Style reset so a card reused from a highlighted detail does not stay bold.
        holder.status4.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status4.setTypeface(Typeface.DEFAULT);

        if (detail.best == 1) {
            holder.bestTag4.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag4.setVisibility(View.GONE);
        }

        // Board label visibility follows whether the string is empty.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board4.setVisibility(View.VISIBLE);
            holder.board4.setText(detail.board);
        } else {
            holder.board4.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // Status text depends on data_type: pub_date for 1, a looked-up text for 4, episodes
        // otherwise.
        if (dataType == 1) {
            holder.status4.setText(detail.pub_date);
            holder.typeBadge4.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status4.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge4.setVisibility(View.VISIBLE);
        } else {
            holder.status4.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge4.setVisibility(View.GONE);
            // The new_flag check decides between plain and highlighted episode text.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status4.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status4.setTypeface(Typeface.DEFAULT);
                holder.status4.setText(detail.ss_eps);
            } else {
                holder.status4.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status4.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status4.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // A fresh handler per bind keeps the click tied to the current detail.
        holder.root4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 0 slot 4 reports 4; row 5 slot 4 reports 49.
                    int globalPosition = slotIndex * 9 + 4;
                    listener.onItemClick(detail, globalPosition);
                }
                // Type 1 opens the movie page, type 4 the title page, and the rest the series
                // page.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第五个槽位绑定
     */
    private void bindSlot5(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Fifth slot, the middle card of the row's nine.
        holder.status5.setVisibility(View.VISIBLE);
        holder.rate5.setText(detail.rate);
        holder.title5.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover5, detail.cover, R.drawable.ideaincrementspll);
        // The style reset before branching matters because holders move between rows.
        holder.status5.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status5.setTypeface(Typeface.DEFAULT);

        // Only best == 1 shows the tag.
        if (detail.best == 1) {
            holder.bestTag5.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag5.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail.board)) {
            holder.board5.setVisibility(View.VISIBLE);
            holder.board5.setText(detail.board);
        } else {
            holder.board5.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // Types 1 and 4 end here with the badge shown; others continue into the episode branch.
        if (dataType == 1) {
            holder.status5.setText(detail.pub_date);
            holder.typeBadge5.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status5.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge5.setVisibility(View.VISIBLE);
        } else {
            holder.status5.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge5.setVisibility(View.GONE);
            // Plain style when new_flag is empty or null.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status5.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status5.setTypeface(Typeface.DEFAULT);
                holder.status5.setText(detail.ss_eps);
            } else {
                holder.status5.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status5.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status5.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // The click handler is replaced on every bind of this slot.
        holder.root5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 2 slot 5 gives 2 * 9 + 5 = 23.
                    int globalPosition = slotIndex * 9 + 5;
                    listener.onItemClick(detail, globalPosition);
                }
                // Navigation is chosen from data_type at click time from the captured detail.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第六个槽位绑定
     */
    private void bindSlot6(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Sixth slot, filled from index five of the row's list.
        holder.status6.setVisibility(View.VISIBLE);
        holder.rate6.setText(detail.rate);
        holder.title6.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover6, detail.cover, R.drawable.ideaincrementspll);
        // Colour and typeface go back to defaults before the type checks.
        holder.status6.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status6.setTypeface(Typeface.DEFAULT);

        // Non-1 values of best hide the tag.
        if (detail.best == 1) {
            holder.bestTag6.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag6.setVisibility(View.GONE);
        }

        // An empty board string hides the label rather than showing blank text.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board6.setVisibility(View.VISIBLE);
            holder.board6.setText(detail.board);
        } else {
            holder.board6.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // The badge shows only for types 1 and 4.
        if (dataType == 1) {
            holder.status6.setText(detail.pub_date);
            holder.typeBadge6.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status6.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge6.setVisibility(View.VISIBLE);
        } else {
            holder.status6.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge6.setVisibility(View.GONE);
            // A non-empty new_flag selects the bold highlighted status with a prefix.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status6.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status6.setTypeface(Typeface.DEFAULT);
                holder.status6.setText(detail.ss_eps);
            } else {
                holder.status6.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status6.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status6.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // The handler captures this bind's detail and row.
        holder.root6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 1 slot 6 reports 15.
                    int globalPosition = slotIndex * 9 + 6;
                    listener.onItemClick(detail, globalPosition);
                }
                // Type 3 and other non-1, non-4 types both open the series page with different
                // arguments.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第七个槽位绑定
     */
    private void bindSlot7(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Seventh slot, filled from index six.
        holder.status7.setVisibility(View.VISIBLE);
        holder.rate7.setText(detail.rate);
        holder.title7.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover7, detail.cover, R.drawable.ideaincrementspll);
        // Default style is restored before branching, since recycled views keep earlier styling.
        holder.status7.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status7.setTypeface(Typeface.DEFAULT);

        // Tag shown only for best == 1.
        if (detail.best == 1) {
            holder.bestTag7.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag7.setVisibility(View.GONE);
        }

        // Null or empty board hides the label.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board7.setVisibility(View.VISIBLE);
            holder.board7.setText(detail.board);
        } else {
            holder.board7.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // pub_date is shown as is for type 1, with no formatting here.
        if (dataType == 1) {
            holder.status7.setText(detail.pub_date);
            holder.typeBadge7.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status7.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge7.setVisibility(View.VISIBLE);
        } else {
            holder.status7.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge7.setVisibility(View.GONE);
            // Empty new_flag keeps the plain default style and shows ss_eps alone.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status7.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status7.setTypeface(Typeface.DEFAULT);
                holder.status7.setText(detail.ss_eps);
            } else {
                holder.status7.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status7.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status7.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // The slot's click handler is set anew on each bind.
        holder.root7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 4 slot 7 gives 4 * 9 + 7 = 43.
                    int globalPosition = slotIndex * 9 + 7;
                    listener.onItemClick(detail, globalPosition);
                }
                // The same four-way routing as every other slot.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第八个槽位绑定
     */
    private void bindSlot8(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Eighth slot, filled from index seven.
        holder.status8.setVisibility(View.VISIBLE);
        holder.rate8.setText(detail.rate);
        holder.title8.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover8, detail.cover, R.drawable.ideaincrementspll);
        // Style reset first, so the later branches only need to change what differs.
        holder.status8.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status8.setTypeface(Typeface.DEFAULT);

        // best must be exactly 1 for the tag.
        if (detail.best == 1) {
            holder.bestTag8.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag8.setVisibility(View.GONE);
        }

        // Board label follows whether the string is empty.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board8.setVisibility(View.VISIBLE);
            holder.board8.setText(detail.board);
        } else {
            holder.board8.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // Type 1 uses pub_date; type 4 uses the looked-up text; both show the badge.
        if (dataType == 1) {
            holder.status8.setText(detail.pub_date);
            holder.typeBadge8.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status8.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge8.setVisibility(View.VISIBLE);
        } else {
            holder.status8.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge8.setVisibility(View.GONE);
            // The new_flag test decides whether the episode status is highlighted.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status8.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status8.setTypeface(Typeface.DEFAULT);
                holder.status8.setText(detail.ss_eps);
            } else {
                holder.status8.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status8.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status8.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // A new handler replaces the recycled one.
        holder.root8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row 0 slot 8 reports 8; row 2 slot 8 reports 26.
                    int globalPosition = slotIndex * 9 + 8;
                    listener.onItemClick(detail, globalPosition);
                }
                // Routing runs whether or not a listener is set.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * 第九个槽位绑定
     */
    private void bindSlot9(ResultViewHolder holder, SearchAllBean.SearceAllSearchMovieDetail detail, int slotIndex) {
        // Ninth and last slot; index nine and beyond in a row's list are never bound.
        holder.status9.setVisibility(View.VISIBLE);
        holder.rate9.setText(detail.rate);
        holder.title9.setText(detail.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover9, detail.cover, R.drawable.ideaincrementspll);
        // Resets the style possibly left bold by an earlier bind.
        holder.status9.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.status9.setTypeface(Typeface.DEFAULT);

        // Tag visibility depends only on best == 1.
        if (detail.best == 1) {
            holder.bestTag9.setVisibility(View.VISIBLE);
        } else {
            holder.bestTag9.setVisibility(View.GONE);
        }

        // Empty or null board hides the label.
        if (!TextUtils.isEmpty(detail.board)) {
            holder.board9.setVisibility(View.VISIBLE);
            holder.board9.setText(detail.board);
        } else {
            holder.board9.setVisibility(View.GONE);
        }

        int dataType = detail.data_type;
        // Only types 1 and 4 show the badge.
        if (dataType == 1) {
            holder.status9.setText(detail.pub_date);
            holder.typeBadge9.setVisibility(View.VISIBLE);
        } else if (dataType == 4) {
            holder.status9.setText(ConfigHelper.getInstance().getConfigValue(736));
            holder.typeBadge9.setVisibility(View.VISIBLE);
        } else {
            holder.status9.setText(detail.pub_date + " · " + ConfigHelper.getInstance().getConfigValue(187));
            holder.typeBadge9.setVisibility(View.GONE);
            // Empty new_flag leaves the default style.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.status9.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.status9.setTypeface(Typeface.DEFAULT);
                holder.status9.setText(detail.ss_eps);
            } else {
                holder.status9.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.status9.setTypeface(Typeface.DEFAULT_BOLD);
                holder.status9.setText(ConfigHelper.getInstance().getConfigValue(444) + " · " + detail.ss_eps);
            }
        }

        // The handler is replaced on every bind.
        holder.root9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The last slot of row r reports r * 9 + 9, so row 0 reports 9 and row 1
                    // starts again at 10 with its first slot.
                    int globalPosition = slotIndex * 9 + 9;
                    listener.onItemClick(detail, globalPosition);
                }
                // Navigation uses the same data_type routing as the other eight slots.
                if (detail.data_type == 1) {
                    UIHelper.openMovieDetail(activity, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    UIHelper.openTitlePage(activity, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(activity, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * viewType is ignored because the adapter only has one view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and then kept for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // Passing the parent with attachToRoot false lets the layout get proper LayoutParams
        // without adding the view twice, since RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.slowsimilarmdm, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * 结果列表ViewHolder
     */
    private class ResultViewHolder extends RecyclerView.ViewHolder {
        // 第一个槽位
        RelativeLayout coverBox1;
        /**
         * The views of one slot; each of the nine slots has the same set with a different number
         * suffix.
         */
        ImageView cover1;
        /**
         * Status text whose colour, weight and content are reset on every bind.
         */
        TextView status1;
        TextView rate1;
        TextView title1;
        /**
         * Clickable container of the slot; bindItem toggles its visibility and each slot binder
         * sets its click handler.
         */
        LinearLayout root1;
        /**
         * Shown only for data_type 1 and 4.
         */
        LinearLayout typeBadge1;
        /**
         * Text is set once in the constructor; only its visibility changes per bind.
         */
        TextView bestTag1;
        /**
         * Hidden when the detail's board is empty.
         */
        TextView board1;

        // 第二个槽位
        RelativeLayout coverBox2;
        ImageView cover2;
        TextView status2;
        TextView rate2;
        TextView title2;
        LinearLayout root2;
        LinearLayout typeBadge2;
        TextView bestTag2;
        TextView board2;

        // 第三个槽位
        RelativeLayout coverBox3;
        ImageView cover3;
        TextView status3;
        TextView rate3;
        TextView title3;
        LinearLayout root3;
        LinearLayout typeBadge3;
        TextView bestTag3;
        TextView board3;

        // 第四个槽位
        RelativeLayout coverBox4;
        ImageView cover4;
        TextView status4;
        TextView rate4;
        TextView title4;
        LinearLayout root4;
        LinearLayout typeBadge4;
        TextView bestTag4;
        TextView board4;

        // 第五个槽位
        RelativeLayout coverBox5;
        ImageView cover5;
        TextView status5;
        TextView rate5;
        TextView title5;
        LinearLayout root5;
        LinearLayout typeBadge5;
        TextView bestTag5;
        TextView board5;

        // 第六个槽位
        RelativeLayout coverBox6;
        ImageView cover6;
        TextView status6;
        TextView rate6;
        TextView title6;
        LinearLayout root6;
        LinearLayout typeBadge6;
        TextView bestTag6;
        TextView board6;

        // 第七个槽位
        RelativeLayout coverBox7;
        ImageView cover7;
        TextView status7;
        TextView rate7;
        TextView title7;
        LinearLayout root7;
        LinearLayout typeBadge7;
        TextView bestTag7;
        TextView board7;

        // 第八个槽位
        RelativeLayout coverBox8;
        ImageView cover8;
        TextView status8;
        TextView rate8;
        TextView title8;
        LinearLayout root8;
        LinearLayout typeBadge8;
        TextView bestTag8;
        TextView board8;

        // 第九个槽位
        RelativeLayout coverBox9;
        ImageView cover9;
        TextView status9;
        TextView rate9;
        TextView title9;
        LinearLayout root9;
        LinearLayout typeBadge9;
        TextView bestTag9;
        TextView board9;

        /**
         * All view lookups and sizing happen once per holder here, so bindItem only has to set
         * data and visibility.
         */
        public ResultViewHolder(View itemView) {
            super(itemView);
            // Looked up once and shared by all nine best tags instead of fetching it on each bind.
            String bestText = ConfigHelper.getInstance().getConfigValue(568);

            // 第一个槽位视图初始化
            coverBox1 = itemView.findViewById(R.id.ll_aJE7);
            cover1 = itemView.findViewById(R.id.sa_aCa2);
            status1 = itemView.findViewById(R.id.btn_aOS7);
            rate1 = itemView.findViewById(R.id.ll_aDI6);
            title1 = itemView.findViewById(R.id.btn_aQh9);
            root1 = itemView.findViewById(R.id.rv_abC7);
            typeBadge1 = itemView.findViewById(R.id.sa_aJn9);
            bestTag1 = itemView.findViewById(R.id.btn_aKg6);
            board1 = itemView.findViewById(R.id.sa_akL3);
            // Set at creation time, so the tag text does not follow config changes made after the
            // holder exists.
            bestTag1.setText(bestText);

            // 第二个槽位视图初始化
            coverBox2 = itemView.findViewById(R.id.sa_aJD8);
            cover2 = itemView.findViewById(R.id.btn_acZ9);
            status2 = itemView.findViewById(R.id.ll_aCj0);
            rate2 = itemView.findViewById(R.id.sp_aDH0);
            title2 = itemView.findViewById(R.id.fl_aPw8);
            root2 = itemView.findViewById(R.id.sp_abd1);
            typeBadge2 = itemView.findViewById(R.id.fl_aJM7);
            bestTag2 = itemView.findViewById(R.id.rv_aKf1);
            board2 = itemView.findViewById(R.id.iv_akl5);
            bestTag2.setText(bestText);

            // 第三个槽位视图初始化
            coverBox3 = itemView.findViewById(R.id.btn_aJe5);
            cover3 = itemView.findViewById(R.id.sa_acZ3);
            status3 = itemView.findViewById(R.id.iv_aOs1);
            rate3 = itemView.findViewById(R.id.rv_aEX0);
            title3 = itemView.findViewById(R.id.fl_aQG0);
            root3 = itemView.findViewById(R.id.sa_abd8);
            typeBadge3 = itemView.findViewById(R.id.rl_aJn3);
            bestTag3 = itemView.findViewById(R.id.rv_aKf0);
            board3 = itemView.findViewById(R.id.rv_akl1);
            bestTag3.setText(bestText);

            // 第四个槽位视图初始化
            coverBox4 = itemView.findViewById(R.id.sp_ajE5);
            cover4 = itemView.findViewById(R.id.ll_aLQ7);
            status4 = itemView.findViewById(R.id.sp_aBK0);
            rate4 = itemView.findViewById(R.id.fl_aGC7);
            title4 = itemView.findViewById(R.id.sp_aBo4);
            root4 = itemView.findViewById(R.id.sa_aBx3);
            typeBadge4 = itemView.findViewById(R.id.ll_aFm1);
            bestTag4 = itemView.findViewById(R.id.iv_aOF6);
            board4 = itemView.findViewById(R.id.sa_akC5);
            bestTag4.setText(bestText);

            // 第五个槽位视图初始化
            coverBox5 = itemView.findViewById(R.id.fl_aqq7);
            cover5 = itemView.findViewById(R.id.iv_aKH4);
            status5 = itemView.findViewById(R.id.fl_apE0);
            rate5 = itemView.findViewById(R.id.ll_afu4);
            title5 = itemView.findViewById(R.id.rl_aAb3);
            root5 = itemView.findViewById(R.id.btn_apt1);
            typeBadge5 = itemView.findViewById(R.id.sa_acN3);
            bestTag5 = itemView.findViewById(R.id.rl_aPb8);
            board5 = itemView.findViewById(R.id.sp_alE7);
            bestTag5.setText(bestText);

            // 第六个槽位视图初始化
            coverBox6 = itemView.findViewById(R.id.btn_aGM9);
            cover6 = itemView.findViewById(R.id.sa_aJE0);
            status6 = itemView.findViewById(R.id.rl_aqE1);
            rate6 = itemView.findViewById(R.id.sa_aep9);
            title6 = itemView.findViewById(R.id.btn_aqo2);
            root6 = itemView.findViewById(R.id.rl_aqS8);
            typeBadge6 = itemView.findViewById(R.id.rv_adx3);
            bestTag6 = itemView.findViewById(R.id.fl_aQa3);
            board6 = itemView.findViewById(R.id.sp_anj8);
            bestTag6.setText(bestText);

            // 第七个槽位视图初始化
            coverBox7 = itemView.findViewById(R.id.iv_aoZ0);
            cover7 = itemView.findViewById(R.id.sp_aqR8);
            status7 = itemView.findViewById(R.id.fl_all6);
            rate7 = itemView.findViewById(R.id.rl_aon8);
            title7 = itemView.findViewById(R.id.btn_aCY4);
            root7 = itemView.findViewById(R.id.sa_adf3);
            typeBadge7 = itemView.findViewById(R.id.ll_aFC9);
            bestTag7 = itemView.findViewById(R.id.sp_aJa9);
            board7 = itemView.findViewById(R.id.rl_ape3);
            bestTag7.setText(bestText);

            // 第八个槽位视图初始化
            coverBox8 = itemView.findViewById(R.id.btn_aKX3);
            cover8 = itemView.findViewById(R.id.sp_aBU0);
            status8 = itemView.findViewById(R.id.sa_aFk5);
            rate8 = itemView.findViewById(R.id.iv_alP0);
            title8 = itemView.findViewById(R.id.fl_aDk9);
            root8 = itemView.findViewById(R.id.sa_akR3);
            typeBadge8 = itemView.findViewById(R.id.rl_aKS9);
            bestTag8 = itemView.findViewById(R.id.fl_ahi2);
            board8 = itemView.findViewById(R.id.sa_anc3);
            bestTag8.setText(bestText);

            // 第九个槽位视图初始化
            coverBox9 = itemView.findViewById(R.id.rl_aOM7);
            cover9 = itemView.findViewById(R.id.sa_ajf5);
            status9 = itemView.findViewById(R.id.ll_apX2);
            rate9 = itemView.findViewById(R.id.iv_ali7);
            title9 = itemView.findViewById(R.id.rl_aHr4);
            root9 = itemView.findViewById(R.id.iv_aCS7);
            typeBadge9 = itemView.findViewById(R.id.sp_aFp2);
            bestTag9 = itemView.findViewById(R.id.fl_ajq5);
            board9 = itemView.findViewById(R.id.fl_ake6);
            bestTag9.setText(bestText);

            // 计算每个槽位的宽度
            int itemWidth = (screenWidth - 190) / 3;

            // 设置第一个槽位尺寸
            ViewGroup.LayoutParams lp1 = coverBox1.getLayoutParams();
            // Three cards share the screen width minus a fixed 190; for a width of 1080 that is
            // (1080 - 190) / 3 = 296 by integer division.
            lp1.width = itemWidth;
            // Covers are 2:3 portrait; with a width of 296 the height is 296 * 3 / 2 = 444.
            lp1.height = itemWidth * 3 / 2;
            // Setting the params back tells the view to use the changed width and height at the
            // next layout pass.
            coverBox1.setLayoutParams(lp1);
            ViewGroup.LayoutParams tlp1 = root1.getLayoutParams();
            tlp1.width = itemWidth;
            // The slot container matches the cover width but grows in height to fit the cover and
            // the text below it.
            tlp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root1.setLayoutParams(tlp1);

            // 设置第二个槽位尺寸
            ViewGroup.LayoutParams lp2 = coverBox2.getLayoutParams();
            // The second slot gets the same computed width so all cards line up in equal columns.
            lp2.width = itemWidth;
            // Same 3:2 height as the first cover.
            lp2.height = itemWidth * 3 / 2;
            coverBox2.setLayoutParams(lp2);
            ViewGroup.LayoutParams tlp2 = root2.getLayoutParams();
            tlp2.width = itemWidth;
            tlp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root2.setLayoutParams(tlp2);

            // 设置第三个槽位尺寸
            ViewGroup.LayoutParams lp3 = coverBox3.getLayoutParams();
            // Every slot reuses the one itemWidth computed above.
            lp3.width = itemWidth;
            lp3.height = itemWidth * 3 / 2;
            coverBox3.setLayoutParams(lp3);
            ViewGroup.LayoutParams tlp3 = root3.getLayoutParams();
            tlp3.width = itemWidth;
            tlp3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root3.setLayoutParams(tlp3);

            // 设置第四个槽位尺寸
            ViewGroup.LayoutParams lp4 = coverBox4.getLayoutParams();
            // The fourth cover gets the same size as the rest.
            lp4.width = itemWidth;
            lp4.height = itemWidth * 3 / 2;
            coverBox4.setLayoutParams(lp4);
            ViewGroup.LayoutParams tlp4 = root4.getLayoutParams();
            tlp4.width = itemWidth;
            tlp4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root4.setLayoutParams(tlp4);

            // 设置第五个槽位尺寸
            ViewGroup.LayoutParams lp5 = coverBox5.getLayoutParams();
            // Fifth slot sized like the others.
            lp5.width = itemWidth;
            lp5.height = itemWidth * 3 / 2;
            coverBox5.setLayoutParams(lp5);
            ViewGroup.LayoutParams tlp5 = root5.getLayoutParams();
            tlp5.width = itemWidth;
            tlp5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root5.setLayoutParams(tlp5);

            // 设置第六个槽位尺寸
            ViewGroup.LayoutParams lp6 = coverBox6.getLayoutParams();
            // Sixth slot uses the shared width.
            lp6.width = itemWidth;
            lp6.height = itemWidth * 3 / 2;
            coverBox6.setLayoutParams(lp6);
            ViewGroup.LayoutParams tlp6 = root6.getLayoutParams();
            tlp6.width = itemWidth;
            tlp6.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root6.setLayoutParams(tlp6);

            // 设置第七个槽位尺寸
            ViewGroup.LayoutParams lp7 = coverBox7.getLayoutParams();
            // Seventh slot uses the shared width.
            lp7.width = itemWidth;
            lp7.height = itemWidth * 3 / 2;
            coverBox7.setLayoutParams(lp7);
            ViewGroup.LayoutParams tlp7 = root7.getLayoutParams();
            tlp7.width = itemWidth;
            tlp7.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root7.setLayoutParams(tlp7);

            // 设置第八个槽位尺寸
            ViewGroup.LayoutParams lp8 = coverBox8.getLayoutParams();
            // Eighth slot uses the shared width.
            lp8.width = itemWidth;
            lp8.height = itemWidth * 3 / 2;
            coverBox8.setLayoutParams(lp8);
            ViewGroup.LayoutParams tlp8 = root8.getLayoutParams();
            tlp8.width = itemWidth;
            tlp8.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root8.setLayoutParams(tlp8);

            // 设置第九个槽位尺寸
            ViewGroup.LayoutParams lp9 = coverBox9.getLayoutParams();
            // Ninth and last slot sized the same as the first.
            lp9.width = itemWidth;
            lp9.height = itemWidth * 3 / 2;
            coverBox9.setLayoutParams(lp9);
            ViewGroup.LayoutParams tlp9 = root9.getLayoutParams();
            tlp9.width = itemWidth;
            tlp9.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // After this every slot has equal fixed cover sizes, so rows with fewer cards keep the
            // same card width.
            root9.setLayoutParams(tlp9);
        }
    }

    /**
     * 搜索结果监听接口
     */
    public interface ResultActionListener {
        /**
         * position is row * 9 + slot, with slots numbered one to nine, so row 1 slot 3 arrives as
         * 12.
         */
        void onItemClick(SearchAllBean.SearceAllSearchMovieDetail detail, int position);
        void onDataLoaded();
    }
}
