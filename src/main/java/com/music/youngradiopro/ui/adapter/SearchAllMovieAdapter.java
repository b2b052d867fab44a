/*
 * Lays out search results in a RecyclerView where each adapter position is one row holding up to
 * nine result cards, taken from a list of lists supplied through setDatas. onCreateViewHolder
 * inflates one shared layout, and SearchViewHolder looks up nine matching card slots, sizing each
 * to a third of the screen width after a fixed margin. onBindViewHolder passes the row to
 * setHolder_SearHolder, which hides every slot and then fills and reveals one slot per item
 * through the matching setitemN method. Each card's click first reports the item and a flat index
 * to the optional ItemClickListener, then opens a page chosen by the item's data_type through
 * UIHelper. setDatas does not notify the RecyclerView, so the caller must refresh it after
 * replacing data.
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
import com.music.youngradiopro.data.bean.SearchResponse;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single view type: getItemViewType defers to RecyclerView.Adapter, which returns 0 for
 * every position, so every row is built from the same nine-slot layout and any holder can be
 * rebound to any row.
 */
public class SearchAllMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The outer list holds the rows in adapter order, and each inner list holds one row's items in
     * slot order; only the first nine items of a row are shown. setDatas refills this list in
     * place, so the field itself is never reassigned.
     */
    private List<List<SearchResponse.SearceAllSearchMovieDetail>> datas = new ArrayList<>();
    /**
     * Optional callback that each click listener reads when tapped rather than when bound, so
     * registering it after rows are bound still takes effect; when null, the report is skipped but
     * navigation still happens.
     */
    private ItemClickListener lister;
    /**
     * Activity used to inflate rows, read the two date colors and start the detail pages through
     * UIHelper.
     */
    private Activity context;
    /**
     * Created lazily by onCreateViewHolder and then reused for every later holder.
     */
    private LayoutInflater inflater;
    private String word;
    /**
     * Measured once in the constructor and read by each SearchViewHolder when it sizes its cards,
     * so every holder uses the width taken when this adapter was built, even if the screen size
     * changes later.
     */
    private final int screenWidth;

    public SearchAllMovieAdapter(Activity context) {
        this.context = context;
        this.screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    // Each row shows up to nine items; unused slots stay hidden.
    private void setHolder_SearHolder(SearchViewHolder holder, final int position) {
        // position comes from onBindViewHolder and stays below datas.size because getItemCount
        // reports exactly that size.
        final List<SearchResponse.SearceAllSearchMovieDetail> list = datas.get(position);
        // All nine slots are hidden first because a recycled holder may still show cards from a
        // longer row bound earlier; for example, a holder that showed a nine-item row and is
        // rebound to a four-item row must hide slots 5 to 9.
        holder.item1Click.setVisibility(View.GONE);
        holder.item2Click.setVisibility(View.GONE);
        holder.item3Click.setVisibility(View.GONE);
        holder.item4Click.setVisibility(View.GONE);
        holder.item5Click.setVisibility(View.GONE);
        holder.item6Click.setVisibility(View.GONE);
        holder.item7Click.setVisibility(View.GONE);
        holder.item8Click.setVisibility(View.GONE);
        holder.item9Click.setVisibility(View.GONE);
        // Item i goes to slot i + 1. An empty row leaves every slot hidden, and items at index 9
        // or beyond match no branch and are not shown.
        for (int i = 0; i < list.size(); i++) {
            SearchResponse.SearceAllSearchMovieDetail item = list.get(i);
            if (i == 0) {
                setitem1(holder, item, position);
                holder.item1Click.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                setitem2(holder, item, position);
                holder.item2Click.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                setitem3(holder, item, position);
                holder.item3Click.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                setitem4(holder, item, position);
                holder.item4Click.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                setitem5(holder, item, position);
                holder.item5Click.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                setitem6(holder, item, position);
                holder.item6Click.setVisibility(View.VISIBLE);
            } else if (i == 6) {
                setitem7(holder, item, position);
                holder.item7Click.setVisibility(View.VISIBLE);
            } else if (i == 7) {
                setitem8(holder, item, position);
                holder.item8Click.setVisibility(View.VISIBLE);
            } else if (i == 8) {
                setitem9(holder, item, position);
                holder.item9Click.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills slot 1 from one item and wires its click; setitem2 to setitem9 follow the same pattern
     * on their own slot views, so a change to how a card is shown or routed has to be made in all
     * nine methods.
     */
    private void setitem1(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        // Date is made visible on every bind because otherwise the recycled view keeps whatever
        // visibility it last had.
        holder.item1Date.setVisibility(View.VISIBLE);
        holder.item1Rate.setText(item.rate);
        holder.item1Title.setText(item.title);
        // Cover is loaded through ImageLoader with the application context rather than the
        // Activity, with R.mipmap.n8origin_page passed alongside the cover URL.
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item1Cover, item.cover, R.mipmap.n8origin_page);
        // Color and typeface are reset before the branches because only the new_flag case sets
        // bold aHQ; without the reset, a recycled card that once showed a flagged item would keep
        // that style for a data_type 1 item.
        holder.item1Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item1Date.setTypeface(Typeface.DEFAULT);
        // Only best == 1 shows the label, whose text the holder set once; 0 or any other value
        // hides it.
        if (item.best == 1) {
            holder.item1Best.setVisibility(View.VISIBLE);
        } else {
            holder.item1Best.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and the empty string alike, so a missing board hides the
        // view instead of leaving a blank box.
        if (!TextUtils.isEmpty(item.board)) {
            holder.item1Board.setVisibility(View.VISIBLE);
            holder.item1Board.setText(item.board);
        } else {
            holder.item1Board.setVisibility(View.GONE);
        }
        // data_type 1 shows pub_date with the badge; 4 shows localized string 736 with the badge;
        // every other value hides the badge and shows ss_eps, either plain or with a prefix
        // depending on new_flag.
        if (item.data_type == 1) {
            holder.item1Date.setText(item.pub_date);
            holder.item1Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item1Date.setText(LanguageManager.getInstance().getString(736));
            holder.item1Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item1Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item1Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item1Date.setTypeface(Typeface.DEFAULT);
                holder.item1Date.setText(item.ss_eps);
            } else {
                // Example: a non-empty new_flag and ss_eps "12" give localized string 444, then "
                // · ", then "12", drawn bold in aHQ; an empty or null new_flag shows just "12" in
                // adh.
                holder.item1Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item1Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item1Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        // setOnClickListener replaces the listener from any earlier bind of this recycled view, so
        // the card always reports the item and position from its latest bind.
        holder.item1Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first; navigation below runs whether or not a listener is
                // registered.
                if (lister != null) {
                    // Flat 1-based index, counted as if every earlier row held nine items: row 0
                    // slot 1 gives 1, and row 2 slot 1 gives 2 * 9 + 1 = 19.
                    int index = position * 9 + 1;
                    lister.itemClick(item, index);
                }
                // Routing uses the same data_type codes as the date text: 1 opens openMovieDetail,
                // 4 opens openTitlePage, 3 opens openSeriesDetail with one set of fixed numbers,
                // and any other value, including 2 or an unexpected code, opens openSeriesDetail
                // with another set.
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 2 counterpart of setitem1, writing to the item2 views and reporting slot number 2 in
     * the index.
     */
    private void setitem2(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        // Every write to this slot's inner views, including the hides, happens on each bind,
        // because setHolder_SearHolder only toggles the outer item2Click container and the inner
        // views otherwise keep their last state.
        holder.item2Date.setVisibility(View.VISIBLE);
        holder.item2Rate.setText(item.rate);
        holder.item2Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item2Cover, item.cover, R.mipmap.n8origin_page);
        holder.item2Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item2Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item2Best.setVisibility(View.VISIBLE);
        } else {
            holder.item2Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item2Board.setVisibility(View.VISIBLE);
            holder.item2Board.setText(item.board);
        } else {
            holder.item2Board.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.item2Date.setText(item.pub_date);
            holder.item2Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item2Date.setText(LanguageManager.getInstance().getString(736));
            holder.item2Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item2Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item2Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item2Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item2Date.setTypeface(Typeface.DEFAULT);
                holder.item2Date.setText(item.ss_eps);
            } else {
                holder.item2Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item2Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item2Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item2Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 0 reports 2; row 3 reports 3 * 9 + 2 = 29.
                    int index = position * 9 + 2;
                    lister.itemClick(item, index);
                }
                // The two openSeriesDetail calls differ only in the fixed numbers passed alongside
                // id and title: 2 and 3 for data_type 3, and 1 and 2 for anything else.
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 3 version. Like every setitemN, it is reached only from setHolder_SearHolder, which has
     * already hidden the slot and shows it after this returns.
     */
    private void setitem3(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item3Date.setVisibility(View.VISIBLE);
        holder.item3Rate.setText(item.rate);
        holder.item3Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item3Cover, item.cover, R.mipmap.n8origin_page);
        holder.item3Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item3Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item3Best.setVisibility(View.VISIBLE);
        } else {
            holder.item3Best.setVisibility(View.GONE);
        }
        // board and best are decided per item, independently of data_type, so a card can show both
        // labels at once.
        if (!TextUtils.isEmpty(item.board)) {
            holder.item3Board.setVisibility(View.VISIBLE);
            holder.item3Board.setText(item.board);
        } else {
            holder.item3Board.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.item3Date.setText(item.pub_date);
            holder.item3Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item3Date.setText(LanguageManager.getInstance().getString(736));
            holder.item3Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item3Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item3Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item3Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item3Date.setTypeface(Typeface.DEFAULT);
                holder.item3Date.setText(item.ss_eps);
            } else {
                holder.item3Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item3Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item3Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item3Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 1 slot 3 reports 9 + 3 = 12.
                    int index = position * 9 + 3;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 4 version, writing to the item4 views found in SearchViewHolder.
     */
    private void setitem4(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item4Date.setVisibility(View.VISIBLE);
        holder.item4Rate.setText(item.rate);
        holder.item4Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item4Cover, item.cover, R.mipmap.n8origin_page);
        holder.item4Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item4Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item4Best.setVisibility(View.VISIBLE);
        } else {
            holder.item4Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item4Board.setVisibility(View.VISIBLE);
            holder.item4Board.setText(item.board);
        } else {
            holder.item4Board.setVisibility(View.GONE);
        }
        // The same data_type codes drive both this date text and the click routing below; a code
        // handled in one chain but not the other would be displayed and routed inconsistently.
        if (item.data_type == 1) {
            holder.item4Date.setText(item.pub_date);
            holder.item4Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item4Date.setText(LanguageManager.getInstance().getString(736));
            holder.item4Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item4Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item4Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item4Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item4Date.setTypeface(Typeface.DEFAULT);
                holder.item4Date.setText(item.ss_eps);
            } else {
                holder.item4Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item4Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item4Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item4Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 4 slot 4 reports 4 * 9 + 4 = 40.
                    int index = position * 9 + 4;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 5 version; item and position are final so the anonymous click listener can capture
     * them.
     */
    private void setitem5(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item5Date.setVisibility(View.VISIBLE);
        holder.item5Rate.setText(item.rate);
        holder.item5Title.setText(item.title);
        // The image request is made on every bind, even when the recycled slot already showed the
        // same cover.
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item5Cover, item.cover, R.mipmap.n8origin_page);
        holder.item5Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item5Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item5Best.setVisibility(View.VISIBLE);
        } else {
            holder.item5Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item5Board.setVisibility(View.VISIBLE);
            holder.item5Board.setText(item.board);
        } else {
            holder.item5Board.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.item5Date.setText(item.pub_date);
            holder.item5Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item5Date.setText(LanguageManager.getInstance().getString(736));
            holder.item5Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item5Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item5Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item5Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item5Date.setTypeface(Typeface.DEFAULT);
                holder.item5Date.setText(item.ss_eps);
            } else {
                holder.item5Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item5Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item5Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item5Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 0 slot 5 reports 5; row 10 slot 5 reports 90 + 5 = 95.
                    int index = position * 9 + 5;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 6 version; the holder must be a SearchViewHolder inflated from q23setup_user, since its
     * item6 views are looked up there.
     */
    private void setitem6(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item6Date.setVisibility(View.VISIBLE);
        holder.item6Rate.setText(item.rate);
        holder.item6Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item6Cover, item.cover, R.mipmap.n8origin_page);
        holder.item6Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item6Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item6Best.setVisibility(View.VISIBLE);
        } else {
            holder.item6Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item6Board.setVisibility(View.VISIBLE);
            holder.item6Board.setText(item.board);
        } else {
            holder.item6Board.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.item6Date.setText(item.pub_date);
            holder.item6Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item6Date.setText(LanguageManager.getInstance().getString(736));
            holder.item6Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item6Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item6Badge.setVisibility(View.GONE);
            // new_flag is checked only for data_type values other than 1 and 4, so a flag on a
            // type 1 or type 4 item has no effect on the card.
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item6Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item6Date.setTypeface(Typeface.DEFAULT);
                holder.item6Date.setText(item.ss_eps);
            } else {
                holder.item6Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item6Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item6Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item6Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 2 slot 6 reports 18 + 6 = 24.
                    int index = position * 9 + 6;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 7 version of the same fill and routing, reporting slot number 7 in the index.
     */
    private void setitem7(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item7Date.setVisibility(View.VISIBLE);
        holder.item7Rate.setText(item.rate);
        holder.item7Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item7Cover, item.cover, R.mipmap.n8origin_page);
        holder.item7Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item7Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item7Best.setVisibility(View.VISIBLE);
        } else {
            holder.item7Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item7Board.setVisibility(View.VISIBLE);
            holder.item7Board.setText(item.board);
        } else {
            holder.item7Board.setVisibility(View.GONE);
        }
        // Badge visibility follows data_type alone: shown for 1 and 4, hidden for every other
        // value.
        if (item.data_type == 1) {
            holder.item7Date.setText(item.pub_date);
            holder.item7Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item7Date.setText(LanguageManager.getInstance().getString(736));
            holder.item7Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item7Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item7Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item7Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item7Date.setTypeface(Typeface.DEFAULT);
                holder.item7Date.setText(item.ss_eps);
            } else {
                holder.item7Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item7Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item7Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item7Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 5 slot 7 reports 45 + 7 = 52.
                    int index = position * 9 + 7;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 8 version, writing to the item8 views and reporting slot number 8.
     */
    private void setitem8(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item8Date.setVisibility(View.VISIBLE);
        holder.item8Rate.setText(item.rate);
        holder.item8Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item8Cover, item.cover, R.mipmap.n8origin_page);
        holder.item8Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item8Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item8Best.setVisibility(View.VISIBLE);
        } else {
            holder.item8Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item8Board.setVisibility(View.VISIBLE);
            holder.item8Board.setText(item.board);
        } else {
            holder.item8Board.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.item8Date.setText(item.pub_date);
            holder.item8Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item8Date.setText(LanguageManager.getInstance().getString(736));
            holder.item8Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item8Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item8Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item8Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item8Date.setTypeface(Typeface.DEFAULT);
                holder.item8Date.setText(item.ss_eps);
            } else {
                holder.item8Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item8Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item8Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item8Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 1 slot 8 reports 9 + 8 = 17, one less than row 1 slot 9.
                    int index = position * 9 + 8;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    /**
     * Slot 9 version, the last slot; items after the ninth in a row never reach any setitem
     * method.
     */
    private void setitem9(SearchViewHolder holder, final SearchResponse.SearceAllSearchMovieDetail item, final int position) {
        holder.item9Date.setVisibility(View.VISIBLE);
        holder.item9Rate.setText(item.rate);
        holder.item9Title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.item9Cover, item.cover, R.mipmap.n8origin_page);
        holder.item9Date.setTextColor(context.getResources().getColor(R.color.adh));
        holder.item9Date.setTypeface(Typeface.DEFAULT);
        if (item.best == 1) {
            holder.item9Best.setVisibility(View.VISIBLE);
        } else {
            holder.item9Best.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.item9Board.setVisibility(View.VISIBLE);
            holder.item9Board.setText(item.board);
        } else {
            holder.item9Board.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.item9Date.setText(item.pub_date);
            holder.item9Badge.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.item9Date.setText(LanguageManager.getInstance().getString(736));
            holder.item9Badge.setVisibility(View.VISIBLE);
        } else {
            holder.item9Date.setText(item.pub_date + " · " + LanguageManager.getInstance().getString(187));
            holder.item9Badge.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.item9Date.setTextColor(context.getResources().getColor(R.color.adh));
                holder.item9Date.setTypeface(Typeface.DEFAULT);
                holder.item9Date.setText(item.ss_eps);
            } else {
                holder.item9Date.setTextColor(context.getResources().getColor(R.color.aHQ));
                holder.item9Date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.item9Date.setText(LanguageManager.getInstance().getString(444) + " · " + item.ss_eps);
            }
        }
        holder.item9Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // Row 0 slot 9 reports 9 and row 1 slot 1 reports 10, so indexes run without
                    // gaps only across full rows; after a four-item row 0, row 1 slot 1 still
                    // reports 10.
                    int index = position * 9 + 9;
                    lister.itemClick(item, index);
                }
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openSeriesDetail(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0, so onCreateViewHolder always receives the same
        // viewType and does not look at it.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true for holders from onCreateViewHolder; the check only guards the cast.
        if (holder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v;
        // Passing parent with attachToRoot false gives the row's root view layout params from the
        // RecyclerView while leaving the attaching to RecyclerView.
        v = inflater.inflate(R.layout.q23setup_user, parent, false);
        return new SearchViewHolder(v);
    }


    /**
     * Inner rather than static so it can read the adapter's screenWidth while being built. It
     * holds nine parallel sets of views, one per card slot, each looked up once at creation so
     * binding does no view searches.
     */
    private class SearchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item1Root, item2Root, item3Root, item4Root, item5Root, item6Root, item7Root, item8Root, item9Root;
        ImageView item1Cover, item2Cover, item3Cover, item4Cover, item5Cover, item6Cover, item7Cover, item8Cover, item9Cover;
        TextView item1Date, item1Rate, item1Title, item1Best, item1Board;
        TextView item2Date, item2Rate, item2Title, item2Best, item2Board;
        TextView item3Date, item3Rate, item3Title, item3Best, item3Board;
        TextView item4Date, item4Rate, item4Title, item4Best, item4Board;
        TextView item5Date, item5Rate, item5Title, item5Best, item5Board;
        TextView item6Date, item6Rate, item6Title, item6Best, item6Board;
        TextView item7Date, item7Rate, item7Title, item7Best, item7Board;
        TextView item8Date, item8Rate, item8Title, item8Best, item8Board;
        TextView item9Date, item9Rate, item9Title, item9Best, item9Board;
        LinearLayout item1Click, item2Click, item3Click, item4Click, item5Click, item6Click, item7Click, item8Click, item9Click;
        LinearLayout item1Badge, item2Badge, item3Badge, item4Badge, item5Badge, item6Badge, item7Badge, item8Badge, item9Badge;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // The label text is fetched once per holder and applied to all nine Best views here;
            // binding only toggles their visibility.
            String BEST = LanguageManager.getInstance().getString(568);
            // Each lookup must match an id in q23setup_user; findViewById returns null for an id
            // not in the layout, and the first call on that field would then throw.
            item1Root = itemView.findViewById(R.id.dixU);
            item1Cover = itemView.findViewById(R.id.dcoy);
            item1Date = itemView.findViewById(R.id.dcxr);
            item1Rate = itemView.findViewById(R.id.ddUI);
            item1Title = itemView.findViewById(R.id.dowd);
            item1Click = itemView.findViewById(R.id.dbbN);
            item1Badge = itemView.findViewById(R.id.dIgE);
            item1Best = itemView.findViewById(R.id.dJBs);
            item1Board = itemView.findViewById(R.id.djEj);
            item1Best.setText(BEST);

            item2Root = itemView.findViewById(R.id.divF);
            item2Cover = itemView.findViewById(R.id.dcoS);
            item2Date = itemView.findViewById(R.id.dMem);
            item2Rate = itemView.findViewById(R.id.dduW);
            item2Title = itemView.findViewById(R.id.dnmB);
            item2Click = itemView.findViewById(R.id.dbck);
            item2Badge = itemView.findViewById(R.id.dIfZ);
            item2Best = itemView.findViewById(R.id.dJak);
            item2Board = itemView.findViewById(R.id.djem);
            item2Best.setText(BEST);

            item3Root = itemView.findViewById(R.id.diwd);
            item3Cover = itemView.findViewById(R.id.dcnZ);
            item3Date = itemView.findViewById(R.id.dMDs);
            item3Rate = itemView.findViewById(R.id.ddux);
            item3Title = itemView.findViewById(R.id.doVX);
            item3Click = itemView.findViewById(R.id.dbdb);
            item3Badge = itemView.findViewById(R.id.dHBi);
            item3Best = itemView.findViewById(R.id.dJAg);
            item3Board = itemView.findViewById(R.id.djdW);
            item3Best.setText(BEST);

            item4Root = itemView.findViewById(R.id.dHtv);
            item4Cover = itemView.findViewById(R.id.dKCN);
            item4Date = itemView.findViewById(R.id.dBhA);
            item4Rate = itemView.findViewById(R.id.dmuQ);
            item4Title = itemView.findViewById(R.id.dBjP);
            item4Click = itemView.findViewById(R.id.dBQJ);
            item4Badge = itemView.findViewById(R.id.dfhX);
            item4Best = itemView.findViewById(R.id.dmLo);
            item4Board = itemView.findViewById(R.id.dIuu);
            item4Best.setText(BEST);

            item5Root = itemView.findViewById(R.id.dEZt);
            item5Cover = itemView.findViewById(R.id.dJdc);
            item5Date = itemView.findViewById(R.id.dMPR);
            item5Rate = itemView.findViewById(R.id.dERF);
            item5Title = itemView.findViewById(R.id.dAep);
            item5Click = itemView.findViewById(R.id.dFxf);
            item5Badge = itemView.findViewById(R.id.dcfl);
            item5Best = itemView.findViewById(R.id.dnJe);
            item5Board = itemView.findViewById(R.id.dJuH);
            item5Best.setText(BEST);

            item6Root = itemView.findViewById(R.id.dFut);
            item6Cover = itemView.findViewById(R.id.diyP);
            item6Date = itemView.findViewById(R.id.dNpm);
            item6Rate = itemView.findViewById(R.id.dDrp);
            item6Title = itemView.findViewById(R.id.dNZi);
            item6Click = itemView.findViewById(R.id.doiv);
            item6Badge = itemView.findViewById(R.id.ddIl);
            item6Best = itemView.findViewById(R.id.dooP);
            item6Board = itemView.findViewById(R.id.dKXL);
            item6Best.setText(BEST);

            item7Root = itemView.findViewById(R.id.dmFV);
            item7Cover = itemView.findViewById(R.id.dogM);
            item7Date = itemView.findViewById(R.id.dkBX);
            item7Rate = itemView.findViewById(R.id.dLtw);
            item7Title = itemView.findViewById(R.id.daIR);
            item7Click = itemView.findViewById(R.id.dCPr);
            item7Badge = itemView.findViewById(R.id.dfbH);
            item7Best = itemView.findViewById(R.id.diqI);
            item7Board = itemView.findViewById(R.id.dMph);
            item7Best.setText(BEST);

            item8Root = itemView.findViewById(R.id.dJqG);
            item8Cover = itemView.findViewById(R.id.dBpQ);
            item8Date = itemView.findViewById(R.id.dffw);
            item8Rate = itemView.findViewById(R.id.dkfa);
            item8Title = itemView.findViewById(R.id.ddvt);
            item8Click = itemView.findViewById(R.id.djKM);
            item8Badge = itemView.findViewById(R.id.dluU);
            item8Best = itemView.findViewById(R.id.dgjN);
            item8Board = itemView.findViewById(R.id.dKOj);
            item8Best.setText(BEST);

            item9Root = itemView.findViewById(R.id.dmUq);
            item9Cover = itemView.findViewById(R.id.dHuL);
            item9Date = itemView.findViewById(R.id.dnfk);
            item9Rate = itemView.findViewById(R.id.dJYr);
            item9Title = itemView.findViewById(R.id.dGlw);
            item9Click = itemView.findViewById(R.id.ddAv);
            item9Badge = itemView.findViewById(R.id.dfLC);
            item9Best = itemView.findViewById(R.id.diJL);
            item9Board = itemView.findViewById(R.id.dIxT);
            item9Best.setText(BEST);

            // Three columns share the screen width minus fixed margins.
            int w = (screenWidth - 190) / 3;
            // Worked example: a screen 1080 wide gives (1080 - 190) / 3 = 296 after integer
            // division, and resizeItem then makes the cover area 296 by 444.
            resizeItem(w, item1Root, item1Click);
            resizeItem(w, item2Root, item2Click);
            resizeItem(w, item3Root, item3Click);
            resizeItem(w, item4Root, item4Click);
            resizeItem(w, item5Root, item5Click);
            resizeItem(w, item6Root, item6Click);
            resizeItem(w, item7Root, item7Click);
            resizeItem(w, item8Root, item8Click);
            resizeItem(w, item9Root, item9Click);

        }

        // Cover gets a 2:3 aspect ratio; the item container wraps its height.
        private void resizeItem(int w, RelativeLayout rootView, LinearLayout itemClick) {
            // Edits the params object the view already has and sets it back so the view requests a
            // new layout; the height w * 3 / 2 is truncated, so w = 295 gives 442.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.width = w;
            lp.height = w * 3 / 2;
            rootView.setLayoutParams(lp);
            ViewGroup.LayoutParams lp1 = itemClick.getLayoutParams();
            lp1.width = w;
            // The clickable container keeps the card width but takes WRAP_CONTENT height, so its
            // height follows its content rather than the cover ratio.
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemClick.setLayoutParams(lp1);
        }
    }


    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Null leaves the current rows in place. Otherwise the rows are replaced by the response's row
     * lists, and the inner lists are shared rather than copied. No notify call is made here, so
     * the caller must trigger one for the RecyclerView to redraw.
     */
    public void setDatas(List<List<SearchResponse.SearceAllSearchMovieDetail>> response) {
        if (response != null) {
            this.datas.clear();
            this.datas.addAll(response);
        }
    }

    /**
     * Can be called before or after binding, since click listeners read the field when tapped;
     * passing null stops the reports but not the navigation.
     */
    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * itemClick receives the tapped item and the flat 1-based index built as position * 9 + slot.
     */
    public interface ItemClickListener {
        void itemClick(SearchResponse.SearceAllSearchMovieDetail item, int pos);

        void itemClickMSeeall();
    }
}
