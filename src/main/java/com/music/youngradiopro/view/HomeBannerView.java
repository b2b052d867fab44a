/*
 * Builds a home-screen header with a left banner pager and a right pager that holds two content
 * types, each pager with a dot indicator, and fills them from four KbifBean inputs. loadBanners
 * reads a saved JSON list of names from PrefsHelper to choose the type for the left slot and for
 * the two right slots, and writes a default order back when that list is missing or unusable. A
 * preference flag, read into showAnime, swaps the nsfw type for the anime bean. The refresh button
 * sets that flag and calls loadBanners again with the same beans. getLeftBannerSize and
 * getRightSize give the dot counts, and page listeners keep each indicator on the page being
 * shown.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.KbifBean;
import com.music.youngradiopro.ui.adapter.HomeCardAdapter;
import com.music.youngradiopro.ui.adapter.SongGridAdapter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBannerView extends FrameLayout {
    /**
     * Type codes passed to the adapters, the size helpers and getTypeName. animType is never read
     * from the saved order and is reached only when an nsfw slot is switched to the anime bean.
     */
    public static final int nsfwType = 1;
    public static final int animType = 2;
    public static final int musicType = 3;
    public static final int mangaType = 4;
    // 左侧Banner
    public AutoScrollBannerView2 leftPager;
    public Indicator leftIndicator;

    // 右侧Banner
    public AutoScrollBannerView2 rightPager;
    public Indicator rightIndicator;

    // 刷新按钮
    public TextView refreshButton;
    /**
     * Header views for the left slot's bean, filled only when that bean is non-null.
     */
    public ImageView logoImage;
    public TextView nameText;
    public TextView descText;

    public HomeBannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * With attachToRoot true, the inflated layout is added as a child of this FrameLayout and the
     * returned view is this view itself, so initView finds the children through it.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.heremessagendon, this, true);
        initView(view);
    }

    /**
     * 直接使用父容器的测量规格测量子View，忽略margin和已用空间
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
                                           int widthUsed, int parentHeightMeasureSpec,
                                           int heightUsed) {
        // Because margins and used space are dropped, a child with layout margins is still
        // measured at the full size offered to the parent.
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    /**
     * Sends the fixed values 6 and 1 with the given position to DownloadLogger. The refresh button
     * calls this with 14.
     */
    public void reportEvent(int position) {
        Map map = new HashMap();
        map.put(ConstantStrings.decryptAes("", ""), "" + 6);
        map.put(ConstantStrings.decryptAes("", ""), "" + 1);
        map.put(ConstantStrings.decryptAes("", ""), "" + position);
        DownloadLogger.sendThreeFields(String.valueOf(6), String.valueOf(position), String.valueOf(1));
    }

    /**
     * Must run before loadBanners, which uses every field set here without null checks.
     */
    private void initView(View view) {
        leftPager = view.findViewById(R.id.ll_alY1);
        leftIndicator = view.findViewById(R.id.sp_aOk8);
        rightPager = view.findViewById(R.id.btn_aly1);
        rightIndicator = view.findViewById(R.id.ll_aOk9);
        refreshButton = view.findViewById(R.id.rv_aLQ1);
        logoImage = view.findViewById(R.id.rl_aji9);
        nameText = view.findViewById(R.id.rl_abP4);
        descText = view.findViewById(R.id.iv_aFs3);
    }

    public void loadBanners(KbifBean anime, KbifBean nsfw, KbifBean music, KbifBean manga) {
        // The refresh handler below writes true under this key. While it is true, any slot
        // assigned the nsfw type shows the anime bean instead.
        boolean showAnime = PrefsHelper.getBoolean(null, Constants.KEY_HIDE_NSFW, false);
        // 获取首页顺序
        String str = PrefsHelper.getStringNoContext(Constants.KEY_HOME_TYPE_ORDER, "[]");
        ArrayList<String> typeList = null;
        // A malformed stored string leaves typeList null, and the default "[]" gives an empty
        // list. Both cases go to the default-order branch below.
        try {
            typeList = new Gson().fromJson(str, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
        }
        // A list longer than three is emptied so that it also falls into the default branch. For
        // example, a stored list of four names is cleared and the three-entry default is written
        // back.
        if (typeList != null && typeList.size() > 3) {
            typeList.clear();
        }
        // These defaults (nsfw on the left, then music and manga on the right) stay in place
        // whenever a stored entry matches none of the three strings checked for its slot.
        int left = nsfwType;
        int rightFirst = musicType;
        int rightSecond = mangaType;
        // Exactly three entries reach this branch. Entry 0 picks the left type and entries 1 and 2
        // pick the right types, each compared with TextUtils.equals, so a null entry fails every
        // comparison. Nothing stops two slots from getting the same type.
        if (typeList != null && typeList.size() > 2) {
            String d1 = typeList.get(0);
            String d2 = typeList.get(1);
            String d3 = typeList.get(2);
            if (TextUtils.equals(d1, ConstantStrings.decryptAes("", ""))) {
                left = nsfwType;
            } else if (TextUtils.equals(d1, ConstantStrings.decryptAes("", ""))) {
                left = musicType;
            } else if (TextUtils.equals(d1, ConstantStrings.decryptAes("", ""))) {
                left = mangaType;
            }
            if (TextUtils.equals(d2, ConstantStrings.decryptAes("", ""))) {
                rightFirst = nsfwType;
            } else if (TextUtils.equals(d2, ConstantStrings.decryptAes("", ""))) {
                rightFirst = musicType;
            } else if (TextUtils.equals(d2, ConstantStrings.decryptAes("", ""))) {
                rightFirst = mangaType;
            }
            if (TextUtils.equals(d3, ConstantStrings.decryptAes("", ""))) {
                rightSecond = nsfwType;
            } else if (TextUtils.equals(d3, ConstantStrings.decryptAes("", ""))) {
                rightSecond = musicType;
            } else if (TextUtils.equals(d3, ConstantStrings.decryptAes("", ""))) {
                rightSecond = mangaType;
            }
        } else {
            // The first entry is taken from the anime bean, not the nsfw bean, and getTypeName is
            // used only for a null bean. Once these three entries are stored, later calls take the
            // stored-order branch.
            ArrayList<String> sti = new ArrayList<>();
            sti.add(getItemType(anime, getTypeName(nsfwType)));
            sti.add(getItemType(music, getTypeName(musicType)));
            sti.add(getItemType(manga, getTypeName(mangaType)));
            PrefsHelper.putStringNoContext(Constants.KEY_HOME_TYPE_ORDER, JsonUtils.listToJson(sti));
            left = nsfwType;
            rightFirst = musicType;
            rightSecond = mangaType;
        }

        List<CwlwBean> categories;
        KbifBean currentBanner;
        // Hidden by default. Only the left nsfw case below shows it, so the button appears only
        // while the nsfw bean itself is on the left.
        refreshButton.setVisibility(GONE);
        switch (left) {
            case nsfwType: // nsfw
                // The left slot needs both the nsfw bean and its list. If either is missing, it
                // falls back to the anime bean and recodes the slot as animType, and that code is
                // what the adapter and getLeftBannerSize receive.
                if (nsfw != null && nsfw.list != null) {
                    if (showAnime) {
                        currentBanner = anime;
                        categories = currentBanner != null ? currentBanner.list : null;
                        left = animType;
                        refreshButton.setVisibility(GONE);
                    } else {
                        currentBanner = nsfw;
                        categories = currentBanner != null ? currentBanner.list : null;
                        refreshButton.setVisibility(VISIBLE);
                    }
                } else {
                    currentBanner = anime;
                    categories = currentBanner != null ? currentBanner.list : null;
                    refreshButton.setVisibility(GONE);
                    left = animType;
                }
                break;
            case musicType: // music
                currentBanner = music;
                categories = currentBanner != null ? currentBanner.list : null;
                break;
            case mangaType: // manga
                currentBanner = manga;
                categories = currentBanner != null ? currentBanner.list : null;
                break;
            default:
                currentBanner = null;
                categories = null;
        }
        List<CwlwBean> rightFirstCategories;
        KbifBean rightFirstBanner;
        switch (rightFirst) {
            case nsfwType: // nsfw
                // Unlike the left slot, the right slots do not check the nsfw bean's list. A null
                // bean just yields null categories.
                if (showAnime) {
                    rightFirstBanner = anime;
                    rightFirstCategories = rightFirstBanner != null ? rightFirstBanner.list : null;
                    rightFirst = animType;
                } else {
                    rightFirstBanner = nsfw;
                    rightFirstCategories = rightFirstBanner != null ? rightFirstBanner.list : null;
                }
                break;
            case musicType: // music
                rightFirstBanner = music;
                rightFirstCategories = rightFirstBanner != null ? rightFirstBanner.list : null;
                break;
            case mangaType: // manga
                rightFirstBanner = manga;
                rightFirstCategories = rightFirstBanner != null ? rightFirstBanner.list : null;
                break;
            default:
                rightFirstBanner = null;
                rightFirstCategories = null;
        }
        List<CwlwBean> rightSecondCategories;
        KbifBean rightSecondBanner;
        switch (rightSecond) {
            case nsfwType: // nsfw
                if (showAnime) {
                    rightSecondBanner = anime;
                    rightSecondCategories = rightSecondBanner != null ? rightSecondBanner.list : null;
                    rightSecond = animType;
                } else {
                    rightSecondBanner = nsfw;
                    rightSecondCategories = rightSecondBanner != null ? rightSecondBanner.list : null;
                }
                break;
            case musicType: // music
                rightSecondBanner = music;
                rightSecondCategories = rightSecondBanner != null ? rightSecondBanner.list : null;
                break;
            case mangaType: // manga
                rightSecondBanner = manga;
                rightSecondCategories = rightSecondBanner != null ? rightSecondBanner.list : null;
                break;
            default:
                rightSecondBanner = null;
                rightSecondCategories = null;
        }
        refreshButton.setText(ConstantStrings.getInstance().getConfigValue(194));
        SongGridAdapter leftAdapter = new SongGridAdapter(getContext(), left, categories, currentBanner);
        leftPager.setBackgroundResource(R.drawable.samenumerousmong);
        leftPager.setAdapter(leftAdapter);
        // For example, a left music bean with 10 items gives 10 / 4 = 2 dots, and a null list
        // gives 0.
        int count = getLeftBannerSize(left, categories);
        leftIndicator.setDots(count, R.drawable.facesupportslct, R.drawable.thenclassifyschm);
        // When the bean is null, the name, description and logo keep whatever an earlier call set.
        if (currentBanner != null) {
            String name = TextUtils.isEmpty(currentBanner.name) ? "" : currentBanner.name;
            nameText.setText(name);
            String d1 = TextUtils.isEmpty(currentBanner.desc) ? "" : currentBanner.desc;
            descText.setText(d1);
            String logo = TextUtils.isEmpty(currentBanner.logo) ? "" : currentBanner.logo;
            ImageLoader.loadUrl(getContext(), logoImage, logo, R.drawable.slowautomaticrng);
        }

        // 设置右侧Banner和Adapter
        HomeCardAdapter rightAdapter = new HomeCardAdapter(getContext(), rightFirst, rightSecond, rightFirstCategories, rightSecondCategories, rightFirstBanner, rightSecondBanner);
        rightPager.setAdapter(rightAdapter);
        // Zero dots result if either right list is null.
        int rightCount = getRightSize(rightFirst, rightFirstCategories, rightSecond, rightSecondCategories);
        rightIndicator.setDots(rightCount, R.drawable.facesupportslct, R.drawable.thenclassifyschm);

        // 设置左侧页面滚动监听
        leftPager.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {

            @Override
            public void onPageSelected(int position) {
                leftIndicator.selectDot(position);
            }
        });

        // 设置右侧页面滚动监听
        rightPager.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {

            @Override
            public void onPageSelected(int position) {
                rightIndicator.selectDot(position);
            }
        });
        // The handler captures the four beans, so the reload reuses them instead of getting new
        // data. With the flag now true, the left nsfw case takes the anime bean and hides this
        // button.
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent(14);
                PrefsHelper.putBoolean(null, Constants.KEY_HIDE_NSFW, true);
                loadBanners(anime, nsfw, music, manga);
            }
        });
    }

    /**
     * Returns 0 unless both lists are non-null. Otherwise an nsfw list counts one page per item
     * and any other type one page per two items, and the smaller of the two counts is returned.
     * For example, music with 7 items gives 3 and nsfw with 5 gives 5, so the result is 3.
     */
    private int getRightSize(int rightFirst, List<CwlwBean> rightFirstCategories, int rightSecond, List<CwlwBean> rightSecondCategories) {
        int count = 0;
        int f = 0;
        int s = 0;
        if (rightFirstCategories != null && rightSecondCategories != null) {
            switch (rightFirst) {
                case nsfwType: // nsfw
                    f = rightFirstCategories.size();
                    break;
                case animType: // anime
                    f = rightFirstCategories.size() / 2;
                    break;
                case musicType: // music
                    f = rightFirstCategories.size() / 2;
                    break;
                case mangaType: // manga
                    f = rightFirstCategories.size() / 2;
            }
            switch (rightSecond) {
                case nsfwType: // nsfw
                    s = rightSecondCategories.size();
                    break;
                case animType: // anime
                    s = rightSecondCategories.size() / 2;
                    break;
                case musicType: // music
                    s = rightSecondCategories.size() / 2;
                    break;
                case mangaType: // manga
                    s = rightSecondCategories.size() / 2;
            }
            count = Math.min(f, s);
        }
        return count;
    }

    /**
     * Items per page depend on the left type: two for nsfw, four for music, and one for anime or
     * manga. Integer division drops a partly filled last page, so 9 music items give 2. An unknown
     * code gives 0.
     */
    private int getLeftBannerSize(int left, List<CwlwBean> leftBannerCategory) {
        int count = 0;
        if (leftBannerCategory != null) {
            switch (left) {
                case nsfwType: // nsfw
                    count = leftBannerCategory.size() / 2;
                    break;
                case animType: // anime
                    count = leftBannerCategory.size();
                    break;
                case musicType: // music
                    count = leftBannerCategory.size() / 4;
                    break;
                case mangaType: // manga
                    count = leftBannerCategory.size();
            }
        }

        return count;
    }

    /**
     * Returns the bean's own type string, or the fallback when the bean is null. A non-null bean
     * whose type is null yields null.
     */
    private String getItemType(KbifBean anime, String type) {
        if (anime == null) {
            return type;
        }
        return anime.type;
    }

    /**
     * Codes 1 to 4 map to decoded strings. Any other code returns an empty string.
     */
    public static String getTypeName(int groupPosition) {
        switch (groupPosition) {
            case 1:
                return ConstantStrings.decryptAes("", "");
            case 2:
                return ConstantStrings.decryptAes("", "");
            case 3:
                return ConstantStrings.decryptAes("", "");
            case 4:
                return ConstantStrings.decryptAes("", "");
        }
        return "";
    }
}
