/*
 * Maps each integer page code to a screen title and the fragment class that shows that page, so a
 * caller holding only the code can find the page with getPageByValue and then read its title and
 * fragment class. Each title is computed once, from a config lookup or a string resource, when the
 * enum class is first initialized, so later changes in those sources are not picked up.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.R;

public enum ContentPage {

    ABOUT(1, com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(613), com.music.youngradiopro.ui.fragment.AboutFragment.class),
    FEEDBACK(3, com.music.youngradiopro.util.ConfigHelper.decryptAes("",""), com.music.youngradiopro.ui.fragment.FeedbackFragment.class),
    ALBUM(4, com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(317), com.music.youngradiopro.ui.fragment.PlaylistFragment2.class),
    PLAYLIST(5, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.app_name), com.music.youngradiopro.ui.fragment.PlaylistFragment4.class),
    POLICY(6, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.app_name), com.music.youngradiopro.ui.fragment.PrivacyPolicyFragment.class),
    TAGDETAIL(7, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.app_name), com.music.youngradiopro.ui.fragment.CategoryGridFragment.class),
    SETTING(8, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.action_settings), com.music.youngradiopro.ui.fragment.ProfileFragment.class),
    FAVORITE(9, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.app_name), com.music.youngradiopro.ui.fragment.SongListFragment.class),
    PLAYLISTNEW(10, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.app_name), com.music.youngradiopro.ui.fragment.PlaylistDetailFragment.class),
    PROFILE(11, com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(300), com.music.youngradiopro.ui.fragment.UserInfoFragment.class),
    FAMILFAQ(12, com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.FAQ), com.music.youngradiopro.ui.fragment.TextLabelsFragment.class)
    ;


    ContentPage(int value, int title, Class<?> clazz) {
        this.value = value;
        this.title = title;
        this.clazz = clazz;
    }

    ContentPage(int value, String title, Class<?> clazz) {
        this.value = value;
        this.mTitle = title;
        this.clazz = clazz;
    }

    /**
     * The lookup code used by getPageByValue; the declared constants use 1 and 3 through 12, each
     * once.
     */
    private int value;
    private String mTitle;
    private int title;
    private Class<?> clazz;

    public String getTitle() {
        return mTitle;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getClz() {
        return clazz;
    }

    /**
     * Enum constants are single shared instances, so these setters change the page for every
     * caller in the process; after setValue, getPageByValue finds the page only by its new code.
     */
    public void setTitle(int title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setClz(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * Scans the constants in declaration order and returns the first whose current value matches,
     * or null when none matches; for example, 2 has no constant and gives null, so callers must
     * check the result.
     */
    public static ContentPage getPageByValue(int value) {
        for (ContentPage page : ContentPage.values()) {
            if (page.getValue() == value) {
                return page;
            }
        }
        return null;
    }
}
