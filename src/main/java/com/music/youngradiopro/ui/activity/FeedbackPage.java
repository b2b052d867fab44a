/*
 * Enumerates feedback screens, each pairing a numeric value with a title and the fragment class to
 * show; getPageByValue maps a value back to its constant. Titles are looked up once, when the enum
 * class initializes. Enum constants are shared singletons, so the setters change them for every
 * caller.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.fragment.FeedbackFragment;
import com.music.youngradiopro.ui.fragment.FeedbackListFragment;
import com.music.youngradiopro.ui.fragment.FeedbackReplyFragment;
import com.music.youngradiopro.ui.fragment.ProfileEditFragment;
import com.music.youngradiopro.ui.fragment.WebViewFragment;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;

public enum FeedbackPage {
    FEEDBACK(3,ConstantStrings.getInstance().getConfigValue(990),FeedbackFragment.class),
    FEEDBACK_FAQ(13,AppUiUtils.getStringById(R.string.feedback),WebViewFragment.class),
    FEEDBACK_LIST(14,ConstantStrings.getInstance().getConfigValue(980),FeedbackListFragment.class),
    FEEDBACK_DETAILS(15,ConstantStrings.getInstance().getConfigValue(990),FeedbackReplyFragment.class),
    FEEDBACK_REPLY(16,ConstantStrings.getInstance().getConfigValue(979),ProfileEditFragment.class),
    ;
    private int value;
    private int title;
    private String mTitle;
    private Class<?> pageClass;

    /**
     * Stores the title only in the int field, which getTitle does not read, so getTitle returns
     * null for constants built this way. The String overload fills mTitle instead.
     */
    FeedbackPage(int value, int title, Class<?> pageClass){
        this.value=value;
        this.title=title;
        this.pageClass=pageClass;
    }
    FeedbackPage(int value, String title, Class<?> pageClass){
        this.value=value;
        this.mTitle=title;
        this.pageClass=pageClass;
    }
    /**
     * Scans values() in declaration order and returns the first constant whose value matches. It
     * returns null when none matches, for example getPageByValue(4), so callers must check for
     * null.
     */
    public static FeedbackPage getPageByValue(int value){
        for(FeedbackPage i:values()){
            if(i.getValue()==value)return i;
        }
        return null;
    }
    public Class<?> getClz() {
        return pageClass;
    }
    public String getTitle() {
        return mTitle;
    }
    public int getValue() {
        return value;
    }
    public void setClz(Class<?> pageClass) {
        this.pageClass = pageClass;
    }
    public void setTitle(int title) {
        this.title = title;
    }
    public void setValue(int value) {
        this.value = value;
    }
}
