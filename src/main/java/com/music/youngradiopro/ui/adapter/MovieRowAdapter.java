/*
 * Shows movie entries as a RecyclerView grid of rows, with up to three poster cells per row and
 * each card sized from the screen width. setData clears the row list and stores the category,
 * channel, keyword, list mode and module type that click handlers and events read later. It then
 * calls buildRows, which may append a placeholder entry with id "-100" and splits the entries into
 * rows of three. onBindViewHolder hands each row to bindRow, which hides all three cell slots and
 * then shows and fills one slot per entry through the three per-position binders. In list mode "6"
 * each cell also shows a subscription button; its taps go through addToDownloads, its label comes
 * from updateDownloadButton, and both read MovieDownloadManager2.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SubscriptionBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.PopupBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.ui.dialogs.ButtonListDialog;
import com.music.youngradiopro.ui.dialogs.NotificationPromptDialog;
import com.music.youngradiopro.ui.fragment.RecommendFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder type is the generic RecyclerView.ViewHolder, so onBindViewHolder checks the runtime
 * type before casting to MovieCellHolder.
 */
public class MovieRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created lazily on the first onCreateViewHolder from the stored activity, then reused for
     * every later row.
     */
    private LayoutInflater inflater;
    /**
     * Host activity used for inflating, colors, drawables and as the starting point of every
     * navigation call. addToDownloads also casts it to AppCompatActivity, so the prompt dialog
     * needs that subclass.
     */
    private Activity activity;
    /**
     * Each inner list is one adapter row holding one to three entries in display order.
     * getItemCount returns its size, and bindRow reads it by adapter position.
     */
    private List<List<MovieListBean.DataBeanX.DataBean.Movies20Bean>> rows = new ArrayList<>();
    /**
     * This and the next four fields are set only by setData. The click listeners are anonymous
     * inner classes that read these fields when tapped, not when bound, so a later setData changes
     * what already bound cells report and open.
     */
    private String categoryId;
    private String channelId;
    private String keyword;
    private String moduleType;
    /**
     * Chooses the tap destination for normal entries ("1"/"4", "2" or "6") and, when equal to "6",
     * turns on the subscription button in every cell.
     */
    private String listMode;
    /**
     * Fixed at construction and sent as the first argument of every event and category start in
     * this adapter.
     */
    private String fromPage;
    /**
     * Screen width in pixels, read once. Every MovieCellHolder derives its card width and height
     * from it, so the sizes stay fixed for the lifetime of this adapter instance.
     */
    private final int itemWidth;

    /**
     * Rows start empty, so nothing is shown until setData or buildRows fills them.
     */
    public MovieRowAdapter(Activity activity, String fromPage) {
        this.activity = activity;
        this.fromPage = fromPage;
        // DeviceInfo3 supplies the width that each holder later splits into three cards.
        this.itemWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * Every row inflates the same layout, which holds all three cell slots. The view type argument
     * is not used.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            // LayoutInflater.from needs only a Context, so the activity given at construction is
            // enough.
            inflater = LayoutInflater.from(activity);
        }
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.beeprefreshrcnt, viewGroup, false);
        return new MovieCellHolder(view);
    }

    /**
     * Keeps the default type, so all rows share one view type and any holder can be recycled for
     * any row.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The adapter position is used both as the index into rows and as the rowIndex that the first
     * cell uses to pick its event code.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MovieCellHolder) {
            MovieCellHolder movieCellHolder = (MovieCellHolder) viewHolder;
            // bindRow does all the work, so a change to how a row is filled belongs there.
            bindRow(movieCellHolder, position);
        }
    }

    /**
     * Counts rows, not entries. For example, 8 entries give 3 rows.
     */
    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Appends to rows without clearing it, so calling it directly adds rows after the existing
     * ones; setData clears first. Null or empty input adds nothing and leaves rows unchanged.
     */
    public void buildRows(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> dataList, boolean containWhiteDot) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        // 末尾追加占位项（id 为 -100）
        if (containWhiteDot && dataList.size() > 4 && !TextUtils.equals(dataList.get(dataList.size() - 1).getId(), "-100")) {
            // The placeholder is added only when containWhiteDot is true and there are at least
            // five entries, and it is skipped when the last entry already has id "-100", so
            // passing the same list twice does not add a second one. The placeholder is appended
            // to the caller's own list, so the caller sees it afterwards too.
            MovieListBean.DataBeanX.DataBean.Movies20Bean whiteDotItem = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
            whiteDotItem.setId("-100");
            dataList.add(whiteDotItem);
        }

        // 每三项一行
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> currentRow = null;
        // A new row starts at every index divisible by three, counted within this call. For
        // example, 7 entries plus the placeholder make 8, giving rows of sizes 3, 3 and 2.
        // currentRow is never null when used, because index 0 always opens a row.
        for (int i = 0; i < dataList.size(); i++) {
            if (i % 3 == 0) {
                currentRow = new ArrayList<>();
                rows.add(currentRow);
            }
            currentRow.add(dataList.get(i));
        }
    }

    /**
     * isBuildRows is passed on as containWhiteDot, so it controls only the placeholder; rows are
     * always built. No change notification is sent here, so the caller has to notify the
     * RecyclerView after this call.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> list, boolean isBuildRows,
                        String categoryId, String channelId, String keyword, String listMode, String moduleType) {
        // Cleared before the new context is stored and the rows are rebuilt, so the adapter never
        // mixes rows from two lists.
        rows.clear();
        this.categoryId = categoryId;
        this.channelId = channelId;
        this.keyword = keyword;
        this.moduleType = moduleType;
        this.listMode = listMode;
        buildRows(list, isBuildRows);
    }


    /**
     * 第一个
     */
    private void bindFirstCell(MovieCellHolder myViewHolder, MovieListBean.DataBeanX.DataBean.Movies20Bean gridHotHotStarBean, int rowIndex) {
        // 末尾占位项
        if (TextUtils.equals(gridHotHotStarBean.getId(), "-100")) {
            // Fills slot 0 of a row; rowIndex is the adapter position and only selects event
            // codes. For the placeholder, every text, badge, rating and status view is hidden and
            // the image shows a fixed drawable. Each view is set explicitly because the holder may
            // have shown a real entry before.
            myViewHolder.title0.setText("");
            myViewHolder.badge0.setVisibility(View.GONE);
            myViewHolder.updateText0.setVisibility(View.GONE);
            myViewHolder.rating0.setVisibility(View.GONE);
            myViewHolder.ratingBox0.setVisibility(View.GONE);
            myViewHolder.status0.setVisibility(View.GONE);
            // CENTER_INSIDE here and CENTER_CROP in the normal branch are both set on every bind,
            // so a recycled image view never keeps the other scale type.
            myViewHolder.image0.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myViewHolder.image0.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));
            // A placeholder tap opens the category screen with the adapter's own category,
            // channel, list mode and keyword and "1" as the last argument. Quick repeated taps are
            // dropped by ClickThrottle.
            myViewHolder.image0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    MovieCategoryActivity.start(activity, categoryId, channelId, listMode, keyword, fromPage, "1");
                }
            });
        } else {
            // Made visible again because a recycled holder may last have shown the placeholder,
            // which hides the status view.
            myViewHolder.status0.setVisibility(View.VISIBLE);
            myViewHolder.title0.setText(gridHotHotStarBean.getTitle());
            myViewHolder.image0.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the application context for loading, and passes a drawable resource as the last
            // argument next to the cover URL.
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), myViewHolder.image0, gridHotHotStarBean.getCover(), R.drawable.slowautomaticrng);
            // The badge shows only when quality equals the value returned by
            // ConfigHelper.decryptAes. TextUtils.equals treats two nulls as equal and null against
            // non-null as different.
            if (TextUtils.equals(gridHotHotStarBean.getQuality(), ConfigHelper.decryptAes("","")
            )) {
                myViewHolder.badge0.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.badge0.setVisibility(View.GONE);
            }


            // For open_type "1", rating and update label are hidden. The status shows the entry's
            // count followed by config text 740, with its own color, background and default
            // typeface.
            if (TextUtils.equals(gridHotHotStarBean.getOpen_type(), "1")){
                myViewHolder.updateText0.setVisibility(View.GONE);
                myViewHolder.rating0.setVisibility(View.GONE);
                myViewHolder.status0.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                myViewHolder.status0.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
                myViewHolder.status0.setText(gridHotHotStarBean.getCnts()+" "+ConfigHelper.getInstance().getConfigValue(740));
                myViewHolder.status0.setTypeface(Typeface.DEFAULT);
                myViewHolder.image0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reports event code "5" together with the entry's id and title and the
                        // adapter's module, channel and category.
                        EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"5", moduleType,
                                channelId, categoryId);
                        // Here the entry's title and id fill the first two arguments, where the
                        // placeholder passes categoryId and channelId. The last argument is "7"
                        // instead of "1".
                        MovieCategoryActivity.start(activity, gridHotHotStarBean.getTitle(), gridHotHotStarBean.getId()+"", listMode, ConfigHelper.decryptAes("",""), fromPage, "7");
                    }
                });

            } else {
                // Both rating views are shown first; the box is hidden again just below when the
                // entry has no rate.
                myViewHolder.rating0.setVisibility(View.VISIBLE);
                myViewHolder.ratingBox0.setVisibility(View.VISIBLE);

                // An empty or null rate hides the box, though its value is still passed to setText
                // below.
                if (TextUtils.isEmpty(gridHotHotStarBean.getRate())) {
                    myViewHolder.ratingBox0.setVisibility(View.GONE);
                } else {
                    if (gridHotHotStarBean.getRate().length() == 1) {
                        // A one-character rate gets ".0" appended and is written back to the bean.
                        // For example, "7" becomes "7.0"; on later binds its length is 3, so
                        // nothing more is appended.
                        gridHotHotStarBean.setRate(gridHotHotStarBean.getRate() + ".0");
                    }
                }

                myViewHolder.rating0.setText(gridHotHotStarBean.getRate());

                // When m_type_2 contains the decrypted value, the status shows ss_eps and the
                // update field picks an extra label. "1" shows config text 1332 and "2" shows
                // 1328. "3" prefixes the status with text 1330 and shows 1329. Empty or "0" hides
                // the label.
                if (gridHotHotStarBean.getM_type_2().contains(ConfigHelper.decryptAes("", ""))){
                    myViewHolder.status0.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                    myViewHolder.status0.setText(gridHotHotStarBean.getSs_eps());
                    if (!TextUtils.isEmpty(gridHotHotStarBean.getUpdate()) && !TextUtils.equals(gridHotHotStarBean.getUpdate(), "0")) {
                        myViewHolder.updateText0.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                            myViewHolder.updateText0.setText(ConfigHelper.getInstance().getConfigValue(1332));
                        } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "2")) {
                            myViewHolder.updateText0.setText(ConfigHelper.getInstance().getConfigValue(1328));
                        } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "3")) {
                            // Overwrites the ss_eps text set just above, so for update "3" the
                            // status reads config text 1330, a space, then ss_eps.
                            myViewHolder.status0.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + gridHotHotStarBean.getSs_eps());
                            myViewHolder.updateText0.setText(ConfigHelper.getInstance().getConfigValue(1329));
                        }
                    } else {
                        myViewHolder.updateText0.setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the update label is hidden and the status uses the other color.
                    // Update "1" shows config text 1330 and update "2" shows 1333, each followed
                    // by a space and the quality. Any other update value clears the status text.
                    myViewHolder.updateText0.setVisibility(View.GONE);
                    myViewHolder.status0.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                    if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                        myViewHolder.status0.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " +  gridHotHotStarBean.getQuality());
                    } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "2")) {
                        myViewHolder.status0.setText(ConfigHelper.getInstance().getConfigValue(1333) +" " +  gridHotHotStarBean.getQuality());
                    } else {
                        myViewHolder.status0.setText("");
                    }
                }

                // A normal tap is throttled first. Then m_type is compared with two decrypted
                // values, and only those two outcomes do anything. Within each, moduleType picks
                // the event code before navigation.
                myViewHolder.image0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        if (TextUtils.equals(gridHotHotStarBean.getM_type(),ConfigHelper.decryptAes("",""))){
                            // Defaults to 9 and becomes 31 only in the fourth moduleType branch.
                            // The value is later passed to the detail screen.
                            int movieCategory = 9;
                            if (TextUtils.equals(moduleType, ConfigHelper.decryptAes("",""))) {
                                // rowIndex is the adapter position given by bindRow, so only the
                                // top row sends "25". For example, the first cell of row 2 sends
                                // "26".
                                if (rowIndex == 0){
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"25", moduleType,
                                            channelId, categoryId);
                                }else {
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"26", moduleType,
                                            channelId, categoryId);
                                }
                            } else if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                // In this module branch the event code follows update: "1" gives
                                // "27", and any other value, null included, gives "28".
                                if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"27", moduleType,
                                            channelId, categoryId);
                                }else {
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"28", moduleType,
                                            channelId, categoryId);
                                }

                            } else if (TextUtils.equals(moduleType, ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"30", moduleType,
                                        channelId, categoryId);

                            } else if (TextUtils.equals(moduleType, ConfigHelper.decryptAes("",""))) {
                                movieCategory = 31;
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"36", moduleType,
                                        channelId, categoryId);
                            } else {
                                // Any moduleType that matches none of the compared values reports
                                // the generic code "1".
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"1", moduleType,
                                        channelId, categoryId);
                            }

                            // listMode picks the destination. "1" or "4" opens movie detail with
                            // movieCategory; "2" opens the category screen with the entry id in
                            // the channel position; "6" opens a preview. Any other mode only
                            // reports the event and opens nothing.
                            if (TextUtils.equals(listMode,"1")||TextUtils.equals(listMode,"4")){
                                UIHelper.openMovieDetail(activity, gridHotHotStarBean.getId()+"", gridHotHotStarBean.getTitle(), 1,
                                        movieCategory,"", "",false);
                            }else if (TextUtils.equals(listMode,"2")){
                                MovieCategoryActivity.start(activity, categoryId, gridHotHotStarBean.getId() +"", listMode, keyword, fromPage, "1");
                            }else if (TextUtils.equals(listMode,"6")){
                                UIHelper.openDetailPreview(activity, gridHotHotStarBean.getId() + "", gridHotHotStarBean.getTitle());
                            }
                        }else if (TextUtils.equals(gridHotHotStarBean.getM_type(),ConfigHelper.decryptAes("",""))){
                            // The second m_type value follows the same moduleType choices, with
                            // code "29" for the second module and "2" as the default. It always
                            // opens video detail, whatever the listMode.
                            int movieCategory = 9;
                            if (TextUtils.equals(moduleType, ConfigHelper.decryptAes("",""))) {
                                if (rowIndex == 0){
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"25", moduleType,
                                            channelId, categoryId);
                                }else {
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"26", moduleType,
                                            channelId, categoryId);
                                }
                            } else if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"29", moduleType,
                                        channelId, categoryId);
                            } else if (TextUtils.equals(moduleType, ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"30", moduleType,
                                        channelId, categoryId);
                            } else if (TextUtils.equals(moduleType, ConfigHelper.decryptAes("",""))) {
                                movieCategory = 31;
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"30", moduleType,
                                        channelId, categoryId);
                            } else {
                                // Any moduleType that matches none of the compared values reports
                                // code "2" for this m_type.
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"2", moduleType,
                                        channelId, categoryId);
                            }
                            // movieCategory arrives here as 9, or as 31 when the fourth moduleType
                            // branch matched.
                            UIHelper.openVideoDetail(activity, gridHotHotStarBean.getId() + "", "", "", movieCategory, 2,
                                    gridHotHotStarBean.getTitle(), 4, "", "", false);

                        }

                    }
                });
            }
        }

        // Runs after both branches, so in mode "6" placeholder cells get a subscription button as
        // well, looked up by the id "-100".
        if (TextUtils.equals(listMode, "6")) {
            myViewHolder.downloadText0.setVisibility(View.VISIBLE);
            myViewHolder.downloadIcon0.setVisibility(View.VISIBLE);
            // The label is set from the current subscription state on every bind, so a recycled
            // holder never shows another entry's state.
            updateDownloadButton(gridHotHotStarBean, myViewHolder.downloadText0, myViewHolder.downloadIcon0);
            myViewHolder.downloadText0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this cell's entry and views, so a tap toggles that
                    // entry's subscription and refreshes these same two views.
                    addToDownloads(gridHotHotStarBean, myViewHolder.downloadText0, myViewHolder.downloadIcon0);
                }
            });
        } else {
            // Hidden whenever listMode is not "6", including after setData switches the mode for
            // holders that were bound before.
            myViewHolder.downloadText0.setVisibility(View.GONE);
            myViewHolder.downloadIcon0.setVisibility(View.GONE);
        }


    }


    /**
     * 第2个
     */
    private void bindSecondCell(MovieCellHolder myViewHolder, MovieListBean.DataBeanX.DataBean.Movies20Bean gridHotHotStarBean) {
        // 末尾占位项
        if (TextUtils.equals(gridHotHotStarBean.getId(), "-100")) {
            // Fills slot 1 the same way as slot 0, except that no row index is passed. Taps
            // therefore never send "25", and detail screens always receive 9 as the category. The
            // placeholder branch hides every text view and shows the fixed drawable centered.
            myViewHolder.title1.setText("");
            myViewHolder.badge1.setVisibility(View.GONE);
            myViewHolder.updateText1.setVisibility(View.GONE);
            myViewHolder.rating1.setVisibility(View.GONE);
            myViewHolder.ratingBox1.setVisibility(View.GONE);
            myViewHolder.status1.setVisibility(View.GONE);
            myViewHolder.image1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myViewHolder.image1.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));
            // Same placeholder destination as slot 0: the adapter's own category, channel, list
            // mode and keyword, with "1" last.
            myViewHolder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    MovieCategoryActivity.start(activity, categoryId, channelId, listMode, keyword, fromPage, "1");
                }
            });
        } else {
            // Restores the status view that a previous placeholder bind may have hidden.
            myViewHolder.status1.setVisibility(View.VISIBLE);
            myViewHolder.title1.setText(gridHotHotStarBean.getTitle());
            myViewHolder.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), myViewHolder.image1, gridHotHotStarBean.getCover(), R.drawable.slowautomaticrng);
            // Badge rule as in slot 0: shown only on an exact match with the decrypted value.
            if (TextUtils.equals(gridHotHotStarBean.getQuality(),ConfigHelper.decryptAes("",""))) {
                myViewHolder.badge1.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.badge1.setVisibility(View.GONE);
            }

            // The open_type "1" layout and tap match slot 0: count plus config text 740, event
            // "5", and a category start with title and id.
            if (TextUtils.equals(gridHotHotStarBean.getOpen_type(), "1")){
                myViewHolder.updateText1.setVisibility(View.GONE);
                myViewHolder.rating1.setVisibility(View.GONE);
                myViewHolder.status1.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                myViewHolder.status1.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
                myViewHolder.status1.setText(gridHotHotStarBean.getCnts()+" "+ConfigHelper.getInstance().getConfigValue(740));
                myViewHolder.status1.setTypeface(Typeface.DEFAULT);
                myViewHolder.image1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"5", moduleType,
                                channelId, categoryId);

                        MovieCategoryActivity.start(activity, gridHotHotStarBean.getTitle(), gridHotHotStarBean.getId()+"", listMode, ConfigHelper.decryptAes("",""), fromPage, "7");
                    }
                });
            } else {
                // Both rating views are shown first; the box is hidden again below when there is
                // no rate.
                myViewHolder.ratingBox1.setVisibility(View.VISIBLE);
                myViewHolder.rating1.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(gridHotHotStarBean.getRate())) {
                    myViewHolder.ratingBox1.setVisibility(View.GONE);
                } else {
                    // Same padding as slot 0: "8" becomes "8.0" and is stored in the bean, so the
                    // next bind leaves it alone.
                    if (gridHotHotStarBean.getRate().length() == 1) {
                        gridHotHotStarBean.setRate(gridHotHotStarBean.getRate() + ".0");
                    }
                }

                myViewHolder.rating1.setText(gridHotHotStarBean.getRate());

                // Status and update label follow the same update rules as slot 0: 1332 for "1",
                // 1328 for "2", and 1330 plus 1329 for "3".
                if (gridHotHotStarBean.getM_type_2().contains(ConfigHelper.decryptAes("",""))) {
                    myViewHolder.status1.setText(gridHotHotStarBean.getSs_eps());
                    myViewHolder.status1.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                    if (!TextUtils.isEmpty(gridHotHotStarBean.getUpdate()) && !TextUtils.equals(gridHotHotStarBean.getUpdate(), "0")) {
                        myViewHolder.updateText1.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                            myViewHolder.updateText1.setText(ConfigHelper.getInstance().getConfigValue(1332));
                        } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "2")) {
                            myViewHolder.updateText1.setText(ConfigHelper.getInstance().getConfigValue(1328));
                        } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "3")) {
                            myViewHolder.status1.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + gridHotHotStarBean.getSs_eps());
                            myViewHolder.updateText1.setText(ConfigHelper.getInstance().getConfigValue(1329));
                        }
                    } else {
                        myViewHolder.updateText1.setVisibility(View.GONE);
                    }
                } else {
                    // Without the m_type_2 match, status shows config text 1330 or 1333 plus
                    // quality for update "1" or "2", and otherwise empty text.
                    myViewHolder.updateText1.setVisibility(View.GONE);
                    myViewHolder.status1.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                    if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                        myViewHolder.status1.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + gridHotHotStarBean.getQuality());
                    } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "2")) {
                        myViewHolder.status1.setText(ConfigHelper.getInstance().getConfigValue(1333) + " " + gridHotHotStarBean.getQuality());
                    } else {
                        myViewHolder.status1.setText("");
                    }
                }

                // Throttled like slot 0. Only the first two moduleType choices exist here, with
                // every other module reporting "1" or "2" depending on m_type.
                myViewHolder.image1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }

                        if (TextUtils.equals(gridHotHotStarBean.getM_type(),ConfigHelper.decryptAes("",""))) {
                            // This module always reports "26" in slot 1, whatever the row.
                            if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"26", moduleType,
                                        channelId, categoryId);
                            } else if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                // Same update split as slot 0: "1" reports "27", and anything else
                                // reports "28".
                                if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"27", moduleType,
                                            channelId, categoryId);
                                }else {
                                    EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"28", moduleType,
                                            channelId, categoryId);
                                }
                            } else  {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"1", moduleType,
                                        channelId, categoryId);
                            }

                            // Same listMode routing as slot 0, but the detail screen always gets
                            // category 9.
                            if (TextUtils.equals(listMode,"1")||TextUtils.equals(listMode,"4")){
                                UIHelper.openMovieDetail(activity, gridHotHotStarBean.getId() + "", gridHotHotStarBean.getTitle(), 1,
                                        9,"", "",false);
                            }else if (TextUtils.equals(listMode,"2")){
                                MovieCategoryActivity.start(activity, categoryId, gridHotHotStarBean.getId() + "", listMode, keyword, fromPage, "1");
                            }else if (TextUtils.equals(listMode,"6")){
                                UIHelper.openDetailPreview(activity, gridHotHotStarBean.getId() + "", gridHotHotStarBean.getTitle());
                            }
                        } else if (TextUtils.equals(gridHotHotStarBean.getM_type(),ConfigHelper.decryptAes("",""))) {
                            // For the second m_type value the codes are "26", "29" or the default
                            // "2", followed by video detail.
                            if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"26", moduleType,
                                        channelId, categoryId);
                            } else if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"29", moduleType,
                                        channelId, categoryId);
                            } else {
                                EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"2", moduleType,
                                        channelId, categoryId);
                            }
                            // Category 9 is fixed here, unlike slot 0, where it can become 31.
                            UIHelper.openVideoDetail(activity, gridHotHotStarBean.getId() + "", "", "", 9,
                                    2, gridHotHotStarBean.getTitle(), 4, "", "", false);
                        }

                    }
                });
            }
        }

        // The download row is handled outside the entry branches, so it also applies to a
        // placeholder in this slot.
        if (TextUtils.equals(listMode, "6")) {
            myViewHolder.downloadText1.setVisibility(View.VISIBLE);
            myViewHolder.downloadIcon1.setVisibility(View.VISIBLE);
            // Refreshed before the listener is set, so the label matches the stored state as soon
            // as the row appears.
            updateDownloadButton(gridHotHotStarBean, myViewHolder.downloadText1, myViewHolder.downloadIcon1);
            myViewHolder.downloadText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToDownloads(gridHotHotStarBean, myViewHolder.downloadText1, myViewHolder.downloadIcon1);
                }
            });
        } else {
            // Hidden outside mode "6" so a recycled holder never keeps a visible button.
            myViewHolder.downloadText1.setVisibility(View.GONE);
            myViewHolder.downloadIcon1.setVisibility(View.GONE);
        }


    }


    /**
     * 第三个
     */
    private void bindThirdCell(MovieCellHolder myViewHolder, MovieListBean.DataBeanX.DataBean.Movies20Bean gridHotHotStarBean) {
        // 末尾占位项
        if (TextUtils.equals(gridHotHotStarBean.getId(), "-100")) {
            // Fills slot 2 of a row, with the same placeholder handling, display rules and tap
            // routing as slot 1 but on the views ending in 2.
            myViewHolder.title2.setText("");
            myViewHolder.badge2.setVisibility(View.GONE);
            myViewHolder.updateText2.setVisibility(View.GONE);
            myViewHolder.rating2.setVisibility(View.GONE);
            myViewHolder.ratingBox2.setVisibility(View.GONE);
            myViewHolder.status2.setVisibility(View.GONE);
            myViewHolder.image2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myViewHolder.image2.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));
            // Placeholder taps in this slot open the same category screen as the other two slots.
            myViewHolder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    MovieCategoryActivity.start(activity, categoryId, channelId, listMode, keyword, fromPage, "1");
                }
            });
        } else {
            // Shown again because this holder may last have displayed a placeholder here.
            myViewHolder.status2.setVisibility(View.VISIBLE);
            myViewHolder.title2.setText(gridHotHotStarBean.getTitle());
            myViewHolder.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cover loading matches the other slots: application context, cover URL and a drawable
            // resource.
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), myViewHolder.image2, gridHotHotStarBean.getCover(), R.drawable.slowautomaticrng);
            // The badge depends only on an exact quality match with the decrypted value.
            if (TextUtils.equals(gridHotHotStarBean.getQuality(),ConfigHelper.decryptAes("",""))) {
                myViewHolder.badge2.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.badge2.setVisibility(View.GONE);
            }

            // open_type "1": count and config text 740 in the status, rating and update label
            // hidden, and a tap reporting "5".
            if (TextUtils.equals(gridHotHotStarBean.getOpen_type(), "1")){
                myViewHolder.updateText2.setVisibility(View.GONE);
                myViewHolder.rating2.setVisibility(View.GONE);
                myViewHolder.status2.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                myViewHolder.status2.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
                myViewHolder.status2.setText(gridHotHotStarBean.getCnts()+" "+ConfigHelper.getInstance().getConfigValue(740));
                myViewHolder.status2.setTypeface(Typeface.DEFAULT);
                myViewHolder.image2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.sendFullInfoEvent(fromPage, "6",gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(),"5", moduleType,
                                channelId, categoryId);

                        // Category start with the entry's title and id in the first two slots and
                        // "7" as the last argument.
                        MovieCategoryActivity.start(activity, gridHotHotStarBean.getTitle(), gridHotHotStarBean.getId()+"", listMode, ConfigHelper.decryptAes("",""), fromPage, "7");
                    }
                });
            } else {
                // Shown first and possibly hidden again just below when the rate is missing.
                myViewHolder.ratingBox2.setVisibility(View.VISIBLE);
                myViewHolder.rating2.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(gridHotHotStarBean.getRate())) {
                    myViewHolder.ratingBox2.setVisibility(View.GONE);
                } else {
                    // A one-character rate is padded with ".0" and stored in the bean, for example
                    // "9" becomes "9.0".
                    if (gridHotHotStarBean.getRate().length() == 1) {
                        gridHotHotStarBean.setRate(gridHotHotStarBean.getRate() + ".0");
                    }
                }

                myViewHolder.rating2.setText(gridHotHotStarBean.getRate());

                // Same m_type_2 test as the other slots; ss_eps goes into the status, and update
                // "1", "2" or "3" picks the label text.
                if (gridHotHotStarBean.getM_type_2().contains(ConfigHelper.decryptAes("",""))) {
                    myViewHolder.status2.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                    myViewHolder.status2.setText(gridHotHotStarBean.getSs_eps());
                    if (!TextUtils.isEmpty(gridHotHotStarBean.getUpdate()) && !TextUtils.equals(gridHotHotStarBean.getUpdate(), "0")) {
                        myViewHolder.updateText2.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                            myViewHolder.updateText2.setText(ConfigHelper.getInstance().getConfigValue(1332));
                        } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "2")) {
                            myViewHolder.updateText2.setText(ConfigHelper.getInstance().getConfigValue(1328));
                        } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "3")) {
                            // Update "3" replaces the status with config text 1330, a space and
                            // ss_eps.
                            myViewHolder.status2.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + gridHotHotStarBean.getSs_eps());
                            myViewHolder.updateText2.setText(ConfigHelper.getInstance().getConfigValue(1329));
                        }
                    } else {
                        myViewHolder.updateText2.setVisibility(View.GONE);
                    }
                } else {
                    // Other entries hide the update label and show text 1330 or 1333 plus quality,
                    // or nothing.
                    myViewHolder.updateText2.setVisibility(View.GONE);
                    myViewHolder.status2.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                    if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                        myViewHolder.status2.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + gridHotHotStarBean.getQuality());
                    } else if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "2")) {
                        myViewHolder.status2.setText(ConfigHelper.getInstance().getConfigValue(1333) + " " + gridHotHotStarBean.getQuality());
                    } else {
                        myViewHolder.status2.setText("");
                    }
                }

                // Throttled, then routed as in slot 1: the module picks the event code and m_type
                // picks the screen.
                myViewHolder.image2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }

                        if (TextUtils.equals(gridHotHotStarBean.getM_type(), ConfigHelper.decryptAes("", ""))) {
                            if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "26", moduleType,
                                        channelId, categoryId);
                            } else if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                // Update "1" reports "27"; any other update value reports "28".
                                if (TextUtils.equals(gridHotHotStarBean.getUpdate(), "1")) {
                                    EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "27", moduleType,
                                            channelId, categoryId);
                                } else {
                                    EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "28", moduleType,
                                            channelId, categoryId);
                                }
                            } else {
                                EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "1", moduleType,
                                        channelId, categoryId);
                            }

                            // "1" or "4" opens movie detail with category 9, "2" opens the
                            // category screen, and "6" opens the preview. Other modes only report.
                            if (TextUtils.equals(listMode,"1")||TextUtils.equals(listMode,"4")){
                                UIHelper.openMovieDetail(activity, gridHotHotStarBean.getId() + "", gridHotHotStarBean.getTitle(), 1,
                                        9,"","",false);
                            }else if (TextUtils.equals(listMode,"2")){
                                MovieCategoryActivity.start(activity, categoryId, gridHotHotStarBean.getId() + "", listMode, keyword, fromPage, "1");
                            }else if (TextUtils.equals(listMode,"6")){
                                UIHelper.openDetailPreview(activity, gridHotHotStarBean.getId() + "", gridHotHotStarBean.getTitle());
                            }
                        } else if (TextUtils.equals(gridHotHotStarBean.getM_type(),ConfigHelper.decryptAes("",""))) {
                            // Second m_type value: codes "26", "29" or "2", then video detail with
                            // category 9.
                            if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "26", moduleType,
                                        channelId, categoryId);
                            } else if (TextUtils.equals(moduleType,ConfigHelper.decryptAes("",""))) {
                                EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "29", moduleType,
                                        channelId, categoryId);
                            } else {
                                EventReporter.sendFullInfoEvent(fromPage, "6", gridHotHotStarBean.getId(), gridHotHotStarBean.getTitle(), "2", moduleType,
                                        channelId, categoryId);
                            }
                            // Same video detail arguments as slot 1.
                            UIHelper.openVideoDetail(activity, gridHotHotStarBean.getId() + "", "", "", 9,
                                    2, gridHotHotStarBean.getTitle(), 4, "", "", false);
                        }

                    }
                });
            }
        }

        // The mode "6" download row here mirrors the other two slots, for placeholder and real
        // entries alike.
        if (TextUtils.equals(listMode, "6")) {
            myViewHolder.downloadText2.setVisibility(View.VISIBLE);
            myViewHolder.downloadIcon2.setVisibility(View.VISIBLE);
            updateDownloadButton(gridHotHotStarBean, myViewHolder.downloadText2, myViewHolder.downloadIcon2);
            myViewHolder.downloadText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this slot's entry and refreshes only this slot's button views.
                    addToDownloads(gridHotHotStarBean, myViewHolder.downloadText2, myViewHolder.downloadIcon2);
                }
            });
        } else {
            // Kept hidden for every mode other than "6".
            myViewHolder.downloadText2.setVisibility(View.GONE);
            myViewHolder.downloadIcon2.setVisibility(View.GONE);
        }


    }



    /**
     * Only the first slot receives the position, and only for event codes.
     */
    private void bindRow(MovieCellHolder movieCellHolder, int position) {
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> rowData = rows.get(position);
        // All three slots are hidden first, so a short row never shows a leftover cell from a
        // recycled holder. For example, a last row with 2 entries leaves slot 2 hidden.
        movieCellHolder.container0.setVisibility(View.GONE);
        movieCellHolder.container1.setVisibility(View.GONE);
        movieCellHolder.container2.setVisibility(View.GONE);

        // Each present entry's slot is shown and then filled by its own binder. buildRows never
        // puts more than three entries in a row, and any extras would be skipped by the index
        // checks.
        for (int i = 0; i < rowData.size(); i++) {
            if (i == 0) {
                movieCellHolder.container0.setVisibility(View.VISIBLE);
                bindFirstCell(movieCellHolder, rowData.get(0), position);
            } else if (i == 1) {
                movieCellHolder.container1.setVisibility(View.VISIBLE);
                bindSecondCell(movieCellHolder, rowData.get(1));
            } else if (i == 2) {
                movieCellHolder.container2.setVisibility(View.VISIBLE);
                bindThirdCell(movieCellHolder, rowData.get(2));
            }
        }
    }

    /**
     * 切换订阅状态并刷新按钮
     */
    private void addToDownloads(MovieListBean.DataBeanX.DataBean.Movies20Bean item,
                                TextView downloadTypeText, ImageView downloadTypeImage) {
        // Builds a subscription record from the entry, toggles it, reports the new state,
        // refreshes the button, then may show a prompt. Any exception is caught and ignored, so
        // steps already done stay done.
        try {
            // The record carries source 0, the entry id, the cover as poster URL and the title.
            // The manager is looked up by movieId when the button is refreshed.
            SubscriptionBean movieEntity = new SubscriptionBean();
            movieEntity.videofrom = 0;
            movieEntity.movieId = item.getId();
            movieEntity.postUrl = item.getCover();
            movieEntity.title = item.getTitle();
            // The state is read back after the toggle, so the branch reflects the new state. A new
            // subscription reports code 12 and sets the favorite flag to true; an unsubscribe
            // reports 13 and leaves the flag as it was.
            MovieDownloadManager2.getInstance().toggleSubscription(movieEntity);
            if (MovieDownloadManager2.getInstance().isSubscribed(movieEntity.movieId)) {
                String itemId = item.getId();
                EventReporter.reportAdImpression(12,itemId,"",
                        "","",3,"",
                        "","","");
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.FAVORITE_FLAG_KEY,true);
            }else{
                String itemId = item.getId();
                EventReporter.reportAdImpression(13,itemId,"",
                        "","",3,"",
                        "","","");
            }
            // Update UI based on download state
            updateDownloadButton(item, downloadTypeText, downloadTypeImage);

            // createIfEnabled gets the cast activity, 14, 3 and the title. A null result means no
            // prompt is shown. A non-AppCompatActivity host makes the cast throw into the catch,
            // after the toggle and refresh have already happened.
            NotificationPromptDialog dialog0 = NotificationPromptDialog.createIfEnabled((AppCompatActivity) activity,
                    14, 3, item.getTitle());
            if (dialog0 != null) {
                // On skip, a button list dialog is shown from the static
                // RecommendFragment.headerData, but only when both that data and its cldata are
                // present. It is given false and "6".
                dialog0.setListener(new NotificationPromptDialog.ActionListener() {
                    @Override
                    public void onSkip() {
                        PopupBean.DataBean5 headerData = RecommendFragment.headerData;
                        if (headerData != null && headerData.getCldata() != null) {
                            new ButtonListDialog(activity, RecommendFragment.headerData.getCldata(), false, "6").show();
                        }
                    }
                });
                dialog0.show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * The text view's selected state mirrors the subscription. Subscribed entries show config text
     * 471 in one color, and others show config text 292 in another. The icon parameter is not read
     * here.
     */
    private void updateDownloadButton(MovieListBean.DataBeanX.DataBean.Movies20Bean item,
                                      TextView downloadTypeText, ImageView downloadTypeImage) {
        // Queried by entry id, so two cells with the same id always show the same state.
        boolean isSubscribed = MovieDownloadManager2.getInstance().isSubscribed(item.getId());
        downloadTypeText.setSelected(isSubscribed);
        if (isSubscribed) {
            downloadTypeText.setText(ConfigHelper.getInstance().getConfigValue(471));
            downloadTypeText.setTextColor(AppUiUtils.getColorById(R.color.fl_akD));
        } else {
            downloadTypeText.setText(ConfigHelper.getInstance().getConfigValue(292));
            downloadTypeText.setTextColor(AppUiUtils.getColorById(R.color.iv_aFX));
        }
    }

    /**
     * Holds three slots of the same view set, suffixed 0, 1 and 2. It is a non-static inner class,
     * so its constructor can read the adapter's itemWidth to size every card.
     */
    private class MovieCellHolder extends RecyclerView.ViewHolder {
        //组合 start
        LinearLayout container0;

        TextView badge0;

        RelativeLayout cardLayout0;
        ImageView image0;
        TextView rating0;
        TextView status0;
        LinearLayout ratingBox0;
        TextView title0;
        TextView updateText0;
        TextView downloadText0;
        ImageView downloadIcon0;

        LinearLayout container1;

        TextView badge1;

        RelativeLayout cardLayout1;
        ImageView image1;
        TextView rating1;
        TextView status1;
        LinearLayout ratingBox1;
        TextView title1;
        TextView updateText1;
        TextView downloadText1;
        ImageView downloadIcon1;

        LinearLayout container2;

        TextView badge2;

        RelativeLayout cardLayout2;
        ImageView image2;
        TextView rating2;
        TextView status2;
        LinearLayout ratingBox2;
        TextView title2;
        TextView updateText2;
        TextView downloadText2;
        ImageView downloadIcon2;
        //组合 end


        public MovieCellHolder(@NonNull View itemView) {
            super(itemView);

            /////////////////////////////////////////////////////组合 start////////////////////////////////
            //1
            updateText0 =  itemView.findViewById(R.id.sa_aah2);
            // Update labels for slots 1 and 2 are found here with slot 0's; each slot's other
            // views follow in their own group.
            updateText1 =  itemView.findViewById(R.id.fl_apl0);
            updateText2 =  itemView.findViewById(R.id.sp_apl8);


            // Card layout, image, rating and status of slot 0; the card layout is resized at the
            // end of the constructor.
            cardLayout0 = itemView.findViewById(R.id.ll_aNX1);
            image0 = itemView.findViewById(R.id.sa_aQm1);
            rating0 = itemView.findViewById(R.id.ll_aCu7);
            status0 = itemView.findViewById(R.id.fl_aPK8);


            title0 = itemView.findViewById(R.id.iv_aht2);


            // Badges for all three slots are looked up together; each binder shows or hides its
            // own.
            badge0 = itemView.findViewById(R.id.sp_agX0);
            badge1 = itemView.findViewById(R.id.fl_aFQ6);
            badge2 = itemView.findViewById(R.id.sp_aFP9);

            // Container of slot 0, which bindRow hides or shows as a whole.
            container0 = itemView.findViewById(R.id.rv_aGZ8);
            ratingBox0 = itemView.findViewById(R.id.rl_aII6);
            downloadText0 = itemView.findViewById(R.id.fl_aIU2);
            // The initial label is config text 471, the same as the subscribed label.
            // updateDownloadButton overwrites it on every mode "6" bind.
            downloadText0.setText(ConfigHelper.getInstance().getConfigValue(471));



            downloadIcon0 = itemView.findViewById(R.id.sa_aNh7);

            //2
            cardLayout1 = itemView.findViewById(R.id.ll_aJE7);
            image1 = itemView.findViewById(R.id.sa_aCa2);
            rating1 = itemView.findViewById(R.id.ll_aDI6);
            status1 = itemView.findViewById(R.id.rv_aPJ1);


            title1 = itemView.findViewById(R.id.btn_aQh9);

            // Container of slot 1, toggled by bindRow as a unit.
            container1 = itemView.findViewById(R.id.rv_abC7);
            ratingBox1 = itemView.findViewById(R.id.sa_aJn9);
            downloadText1 = itemView.findViewById(R.id.ll_aGl6);
            // The starting label matches slot 0 and is replaced during binding in mode "6".
            downloadText1.setText(ConfigHelper.getInstance().getConfigValue(471));


            downloadIcon1 = itemView.findViewById(R.id.ll_aER9);

            //3
            cardLayout2 = itemView.findViewById(R.id.sa_aJD8);
            image2 = itemView.findViewById(R.id.btn_acZ9);
            rating2 = itemView.findViewById(R.id.sp_aDH0);
            status2 = itemView.findViewById(R.id.sa_aPI8);


            title2 = itemView.findViewById(R.id.fl_aPw8);


            // Container of slot 2, shown only when a row has three entries.
            container2 = itemView.findViewById(R.id.sp_abd1);
            ratingBox2 = itemView.findViewById(R.id.fl_aJM7);
            downloadText2 = itemView.findViewById(R.id.btn_aGL2);
            // Same starting label as the other slots.
            downloadText2.setText(ConfigHelper.getInstance().getConfigValue(471));


            downloadIcon2 = itemView.findViewById(R.id.rv_aES2);

            ///////////////////////////////////////////////////////////////////////////////////////////////


            int cWidth = (itemWidth - 180)/3;


            ///////////////////////////////第一个 start///////////////////////////////////////
            //整体layout
            ViewGroup.LayoutParams params0 = cardLayout0.getLayoutParams();
            // Card width is (screen width - 180) / 3 pixels; for example, a 1080 screen gives 300.
            // Height keeps a 182:268 ratio with integer math: 300 * 268 / 182 = 441. Multiplying
            // before dividing matters, because 300 / 182 * 268 would give 268.
            params0.width = cWidth;
            int itemHeight = cWidth * 268 / 182;
            params0.height = itemHeight;

            // Changed params are applied again with setLayoutParams so the new size takes effect.
            cardLayout0.setLayoutParams(params0);
            ViewGroup.LayoutParams params0Container = container0.getLayoutParams();
            // The container has the same width as its card, and its height fills the row.
            params0Container.width = cWidth;
            params0Container.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container0.setLayoutParams(params0Container);
            ///////////////////////////////第一个 end///////////////////////////////////////


            ///////////////////////////////第二个 start///////////////////////////////////////
            ViewGroup.LayoutParams params1 = cardLayout1.getLayoutParams();
            // Slot 1 reuses the width and height computed for slot 0, so all three cards are the
            // same size.
            params1.width = cWidth;
            params1.height = itemHeight;

            cardLayout1.setLayoutParams(params1);
            // Slot 1's container is sized the same way as slot 0's.
            ViewGroup.LayoutParams params1Container = container1.getLayoutParams();
            params1Container.width = cWidth;
            params1Container.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container1.setLayoutParams(params1Container);
            ///////////////////////////////第二个 end///////////////////////////////////////


            ///////////////////////////////第三个 start///////////////////////////////////////
            ViewGroup.LayoutParams params2 = cardLayout2.getLayoutParams();
            // Slot 2 gets the same card size.
            params2.width = cWidth;
            params2.height = itemHeight;

            cardLayout2.setLayoutParams(params2);

            ViewGroup.LayoutParams params2Container = container2.getLayoutParams();
            // Slot 2's container matches the card width and fills the row height, like the other
            // two.
            params2Container.width = cWidth;
            params2Container.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container2.setLayoutParams(params2Container);
            ///////////////////////////////第三个 end///////////////////////////////////////


        }
    }
}
