/*
 * Static helpers for Android UI work: converting between px, dp and sp, showing and hiding the
 * soft keyboard, sizing dialogs and the status bar, growing ListView and GridView to their full
 * content height, drawing a view into a bitmap, building styled text spans, and looking up
 * resources. Resource lookups all go through getAppContext, which reads the App singleton, so that
 * instance must exist before they are called. getViewBitmap depends on measureView,
 * setListViewHeight and setGridViewHeight depend on the matching height getters, and
 * appendStyledText depends on buildStyledText. The task checks use
 * ActivityManager.getRunningTasks, and any failure in them counts as false.
 */
package com.music.youngradiopro.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IntegerRes;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 界面工具类
 */

public class AppUiUtils {

    /**
     * The constructor is protected, so only this package or a subclass can create an instance;
     * every member is static anyway.
     */
    protected AppUiUtils() {

    }

    /**
     * 转换文件大小,指定的大小单位为B
     */
    public static String formatFileSize(long fileS) {
        String fileSizeString = "";
        // The unit steps are binary: under 1024 bytes stays in B, under 1024*1024 goes to KB, and
        // anything larger is MB. There is no larger unit, so 5*1024^3 bytes prints as about 5120
        // MB. Each branch formats its number with the pattern from config value 350 and then
        // appends the unit.
        if (fileS < 1024) {
            fileSizeString = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(350), (float) fileS) + "B";
        } else if (1024 <= fileS && fileS < 1024 * 1024) {
            // The KB path divides as float: 1536 gives 1.5.
            float fileSizeK = (float) fileS / 1024;
            fileSizeString = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(350), fileSizeK) + "KB";
        } else {
            float fileSizeM = (float) fileS / 1024 / 1024;
            fileSizeString = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(350), fileSizeM) + "MB";
        }
        return fileSizeString;
    }

    /**
     * Returns early when either argument is null. Otherwise it hides the keyboard for whichever
     * window editText belongs to, and the view does not need focus.
     */
    public static void hideKeyboard(Context context, View editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * APP是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        // The result starts false, so any exception, such as a null ActivityManager, reports the
        // app as being in the foreground.
        boolean inBackground = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getPackageName();
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(3);
            // Only the first task returned is examined. The app counts as backgrounded when that
            // task's top activity class name does not contain this package name. A null or empty
            // task list leaves the result false.
            if (runningTasks != null && runningTasks.size() > 0) {
                ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(0);
                ComponentName topActivity = taskInfo.topActivity;
                //说明完全退到后台了
                if (topActivity != null && !topActivity.getClassName().contains(packageName)) {
                    inBackground = true;
                }
            }
        } catch (Exception e) {
        }
        return inBackground;
    }

    /**
     * 是否是中文
     */
    public static boolean isChinese(String str) {
        // Returns true only when every char is at least 0x4e00 and below 0x9fa5. An empty string
        // returns true because the loop never runs, and a null string throws.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 0x4e00) && (c < 0x9fa5))//判断范围
            {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断activity是否还在栈顶
     */
    public static boolean isActivityTop(Activity activity) {
        if (activity != null) {
            // Compares the activity's fully qualified class name with the top task's top activity
            // through isTopActivity.
            return AppUiUtils.isTopActivity(activity, activity.getClass().getName());
        }
        return false;
    }

    public static boolean isTopActivity(Context context, String activityName) {
        try {
            if (context == null || TextUtils.isEmpty(activityName)) {
                return false;
            }

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested. A match needs the class names to be exactly
            // equal, and any exception returns false.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(0);
                ComponentName topActivity = taskInfo.topActivity;
                if (topActivity != null && TextUtils.equals(activityName, topActivity.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 是否有底部虚拟的 NavigationBar
     *
     * @param activity 当前Activity
     * @return 有NavigationBar就放回true,否则返回false
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigationBar;
        Resources resources = activity.getResources();
        // Starts from the framework bool resource config_showNavigationBar. When that resource is
        // missing, getIdentifier returns 0 and the answer is false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        } else {
            hasNavigationBar = false;
        }

        try {
            //运用反射获取底部虚拟按键的方法是否存在
            Class c = Class.forName("android.os.SystemProperties");
            @SuppressLint("PrivateApi")
            Method m = c.getMethod("get", String.class);
            // The system property, read by reflection, overrides the resource: "1" forces false
            // and "0" forces true. Any other value, including null or a reflection failure, keeps
            // the resource's answer.
            String sNavBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
            if ("1".equals(sNavBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    public static void measureView(View view) {
        // Measures with no parent constraint so the view reports its natural size. Missing layout
        // params default to match-parent width and wrap-content height.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 means UNSPECIFIED. With it, a fixed width in the params becomes an
        // EXACTLY spec, while MATCH_PARENT or WRAP_CONTENT leave the width unbounded.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int heightSpec;
        // Only a positive height is applied exactly; 0, MATCH_PARENT and WRAP_CONTENT all measure
        // the height unbounded.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位转成为 dp(设备独立像素)
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest int: 50 px at density 3.0 gives 16.67
        // + 0.5 = 17.17, returned as 17.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    public static float pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Unlike pxToDp, the result is not rounded. scaledDensity includes the user's font scale,
        // so 42 px at scaledDensity 3.0 gives 14.0.
        return (pxValue / fontScale);
    }

    /**
     * 设置AlertDialog的宽度,最大宽度是1024px
     *
     * @return 对话框的Window
     */
    public static Window setDialogWidth(final AlertDialog ad) {
        Window window = ad.getWindow();
        //去除默认的白色背景
        window.setBackgroundDrawableResource(R.color.fl_aok);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = window.getAttributes();
        //设置宽度
        int dialogWidth = (AppUiUtils.getScreenWidth(ad.getContext()) * 3 / 4);
        // The width is three quarters of the screen width, computed in int arithmetic and clamped
        // between 350 and 1024 px. A 1080 px screen gives 810, a 400 px screen gives 300, which is
        // raised to 350, and a 1600 px screen gives 1200, which is cut to 1024.
        if (dialogWidth < 350) {
            dialogWidth = 350;
        }

        int maxWidth = 1024;
        p.width = dialogWidth > maxWidth ? maxWidth : dialogWidth;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect only once setAttributes writes them back. The same
        // Window is returned so callers can adjust it further.
        window.setAttributes(p);
        return window;
    }

    public static void setGridViewHeight(GridView gridView) {
        // Fixes the height to the full content height, so the grid shows every row instead of
        // scrolling on its own. The view must already have layout params.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = getGridViewHeight(gridView);
        gridView.setLayoutParams(params);
    }

    public static void setListViewHeight(ListView listView) {
        // Does the same for a ListView using getListViewHeight; the list must already have layout
        // params.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = getListViewHeight(listView);
        listView.setLayoutParams(params);
    }

    public static void showKeyboardDelayed500(final Context context, final View editText) {
        if (context == null) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The 500 ms delay gives a view that is still attaching or gaining focus
        // time to be ready. Unlike showKeyboard, this method never requests focus itself.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 500);
    }

    public static void showKeyboard(EditText editText) {
        try {
            // Focusability is forced on and focus is requested first, because showSoftInput acts
            // on the focused view. Any exception is swallowed.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputCommon = (InputMethodManager)
                    editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputCommon != null) {
                // showSoftInput only shows, so a keyboard that is already shown stays visible.
                inputCommon.showSoftInput(editText, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as showKeyboardDelayed500, but with a 100 ms delay.
     */
    public static void showKeyboardDelayed100(final Context context, final View editText) {
        if (context == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 100);
    }

    /**
     * 根据手机的分辨率从 sp(文字像素) 的单位转成为 px
     */
    public static float spToPx(Context context, float spValue) {
        // Not rounded: 14 sp at scaledDensity 3.0 returns 42.0.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

    // 获手机内哪个分辨率
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight(Context context) {
        // Both screen sizes come from the context's Resources DisplayMetrics, so they follow its
        // current orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //屏幕高度
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //屏幕宽度
        return dm.widthPixels;
    }

    public static double extractNumber(String s) {
        // Keeps only digits and dots, in their original order, then parses the result. "12ab3"
        // gives 123.0, "v1.5kg" gives 1.5, and "1.2.3" or a lone "." fails to parse and gives 0.0.
        // A minus sign is dropped, so "-5" gives 5.0, and input with no digits or dots returns 0.
        String s2 = "";
        for (int i = 0; i < s.length(); i++) {
            if ((s.charAt(i) <= '9' && s.charAt(i) >= '0')
                    || s.charAt(i) == '.') {
                s2 = s2 + s.substring(i, i + 1);
            }
        }
        if (s2.equals("")) {
            return 0;
        }
        Double dd = 0.0;
        try {
            dd = Double.parseDouble(s2);
        } catch (Exception e) {
        }
        return dd;
    }

    public static String stripNumbers(String s) {
        // Uses the opposite filter to extractNumber: digits and dots are removed and everything
        // else is kept, so "ab1.2c" becomes "abc".
        String s2 = "";
        for (int i = 0; i < s.length(); i++) {
            if ((s.charAt(i) > '9' || s.charAt(i) < '0')
                    && s.charAt(i) != '.') {
                s2 = s2 + s.substring(i, i + 1);
            }
        }
        return s2;
    }

    public static void appendStyledText(TextView tv, String text, int textSize, int textColor, boolean bold) {
        // Null or empty text and a null TextView are both ignored. The span is appended after the
        // view's existing text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tv == null) {
            return;
        }
        SpannableString span = buildStyledText(text, textSize, textColor, bold);
        tv.append(span);
    }

    public static void appendText(TextView tv, String text, int textSize, boolean bold) {
        // Color 0 tells buildStyledText to add no color span, so the text keeps the TextView's own
        // color.
        appendStyledText(tv, text, textSize, 0, bold);
    }

    public static boolean setStatusBarDarkMode(Activity act, boolean darkMode) {
        // When CodeUtils.supportsLightStatusBar() is true, this returns true at once without
        // touching the window. Otherwise two reflection routes are tried in order, and false means
        // neither one worked.
        if (CodeUtils.supportsLightStatusBar()) {
            return true;
        }
        try { //获取 window
            Window w = act.getWindow();
            Class<? extends Window> clazz = act.getWindow().getClass();
            // First route: a vendor LayoutParams class supplies the flag, and setExtraFlags(value,
            // mask) sets that bit for dark mode and clears it otherwise. This works because the
            // mask is always the flag itself.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField =
                    clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(w, darkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            try {
                Window window = act.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Second route, reached only when the first one throws. It reads a vendor bit and
                // a vendor flags field declared on WindowManager.LayoutParams, ORs the bit in for
                // dark mode or masks it out otherwise, and writes the params back with
                // setAttributes.
                Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field f2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                f2.setAccessible(true);
                int bit = field.getInt(null);
                int value = f2.getInt(lp);
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                f2.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    public static Bitmap getViewBitmap(View view) {
        // Works even on a view that was never attached: it gets wrap-content params if it has
        // none, is measured, is laid out at the origin at its measured size, and is then drawn
        // into a fresh drawing cache.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        AppUiUtils.measureView(view);

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);

        // The old cache is destroyed first so that the rebuild draws the current layout. The
        // returned bitmap is that cache, which is owned by the view.
        view.destroyDrawingCache();
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest int by adding 0.5: 10 dp at density 2.625 gives 26.25 + 0.5 =
        // 26.75, truncated to 26.
        int res = (int) (dpValue * scale + 0.5f);
        return res;
    }

    /**
     * Gives the same result as the other overload, with the parameters swapped and an int dp.
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Resolved against the application context's resources, not any activity's.
     */
    public static int getColorById(int id){
        return getAppResources().getColor(id);
    }

    /**
     * Alias of getAppContext.
     */
    public static Context getContext() {
        return getAppContext();
    }

    /**
     * getString and getResString are both plain aliases of getStringById.
     */
    public static String getString(int id) {
        return getStringById(id);
    }

    public static String getResString(int id) {
        return getStringById(id);
    }

    /**
     * Alias of getColorById.
     */
    public static int getColor(int id) {
        return getColorById(id);
    }

    /**
     * An activity counts as alive only when it is non-null, not finishing and not yet destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Returns the application context rather than an activity, so holders of it are not tied to
     * any activity's lifetime.
     */
    public static Context getAppContext() {
        return App.getInstance().getApplicationContext();
    }

        /**
         * Resolved through the application context, so the drawable uses the application's theme.
         */
        public static Drawable getDrawableById(int id) {
        return getAppContext().getDrawable(id);
    }

    /**
     * 获取gridView总高度
     */
    public static int getGridViewHeight(GridView gridView) {
        // 1.获取item数量
        // 1.1先获取GridView对应的Adapter
        int count = 0;
        int col = 0;
        int row = 0;
        int GridView_hight = 0;
        // Example: 7 items in 3 columns give 7 / 3 = 2 rows, plus 1 for the remainder, so 3 rows.
        // The loop visits positions 0, 3 and 6 and measures only the first item of each row, whose
        // height stands for the whole row.
        try {
            // A null adapter or zero columns throws inside the try, and the method then returns
            // the height summed so far, which is 0 in both of those cases.
            Adapter adAdapter = gridView.getAdapter();
            count = adAdapter.getCount();
            // 2.获取GridView的列数
            col = gridView.getNumColumns();
            // 3.计算行数
            row = count / col;
            if (count % col != 0) {
                row++;// 添加余出的
            }
            // 4.获取item的高度
            for (int i = 0; i < count; i += col) {
                // 获取第i个位置的条目的View
                View childView = adAdapter.getView(i, null, gridView);
                // 测量作用-可重新测量
                childView.measure(View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                int childHeight = childView.getMeasuredHeight();// 获取每一行的高度
                GridView_hight = GridView_hight + childHeight;// 累加每一行高度
            }
            // 5.获取 行与行间的高度
            if (CodeUtils.isGridSpacingNeeded()) {
                // Spacing is added once per gap between rows, and only when isGridSpacingNeeded.
                GridView_hight = GridView_hight + Math.max(row - 1, 0) * gridView.getVerticalSpacing();
            }
            // Padding is added after the rows, so an empty adapter gives just the top plus bottom
            // padding.
            GridView_hight = GridView_hight + gridView.getPaddingTop();
            GridView_hight = GridView_hight + gridView.getPaddingBottom();
        } catch (Exception e) {
        }
        return GridView_hight;
    }

    public static int getIntegerById(@IntegerRes int id) {
        return getAppResources().getInteger(id);
    }

    public static int getListViewHeight(ListView listView) {
        int totalHeight = 0;
        try {
            Adapter adAdapter = listView.getAdapter();
            // Each item is inflated fresh with no convertView and measured with no width limit, so
            // the sum is the items' natural heights.
            int count = adAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // 获取ListView的每一个条目
                View listItem = adAdapter.getView(i, null, listView);
                // 测量视图,然后通知系统测量
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                // 获取每个条目的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // 获取分割线的高度
            totalHeight += (Math.max(count - 1, 0) * listView.getDividerHeight());
            // Example: 3 items of 100 px, a 2 px divider and 8 px padding top and bottom give 300
            // + 2 * 2 + 16 = 320. An empty list gives only the padding, and a null adapter throws
            // inside the try and returns 0.
            totalHeight = totalHeight + listView.getPaddingTop();
            totalHeight = totalHeight + listView.getPaddingBottom();
        } catch (Exception e) {
        }// PS: 总高度是包括分割线的高度
        return totalHeight;
    }

    public static String getPackageName2() {
        return getAppContext().getPackageName();
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    public static String getStringById(int id) {
        return getAppResources().getString(id);
    }

    public static String getStringWithArgs(int id, Object... args) {
        return getAppResources().getString(id, args);
    }

    /**
     * Delegates to FormatUtils.formatText. Unlike getStringWithArgs, the pattern here is a literal
     * string, not a resource id.
     */
    public static String formatString(String format, Object... args) {
        return FormatUtils.formatText(format, args);
    }

    public static String[] getStringArrayById(int id) {
        return getAppResources().getStringArray(id);
    }

    public static SpannableString buildStyledText(String text, int textSpSize, int textColor, boolean bold) {
        // Every span covers the whole text with SPAN_EXCLUSIVE_EXCLUSIVE, so text appended or
        // inserted at either edge later does not take on this size, bold or color.
        SpannableString span = new SpannableString(text);
        int spanStart = 0;
        int spanEnd = text.length();
        final int SPAN_FLAG = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        int textSize = textSpSize;
        // The size goes to AbsoluteSizeSpan's one-argument constructor, which reads it as pixels.
        span.setSpan(new AbsoluteSizeSpan(textSize), spanStart, spanEnd, SPAN_FLAG);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, SPAN_FLAG);
        }
        // A color of 0 means no color span, so fully transparent black cannot be requested.
        if (textColor != 0) {
            span.setSpan(new ForegroundColorSpan(textColor), spanStart, spanEnd, SPAN_FLAG);
        }
        return span;
    }

   public static List<View> getAllViews(ViewGroup parent) {
        // Lists the direct children, ViewGroups included, and after each child group its leaf
        // descendants from getLeafViews, depth first in child order. ViewGroups nested two or more
        // levels down are left out. Example: a parent holding group A, which contains group B with
        // leaf c plus leaf d, and then leaf e, yields A, c, d, e.
        List<View> allChildren = new ArrayList<View>();
        int childrenCount = parent.getChildCount();
        if (childrenCount == 0) {
            return allChildren;
        } else {
            for (int i = 0; i < childrenCount; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    allChildren.add(child);
                    allChildren.addAll(getLeafViews((ViewGroup) child));
                } else {
                    allChildren.add(child);
                }
            }
            return allChildren;
        }
    }

/**
 * Recursively collects only the non-ViewGroup descendants, depth first in child order; an empty
 * group adds nothing.
 */
public static List<View> getLeafViews(ViewGroup parent) {
        List<View> allChildren = new ArrayList<>();
        int childrenCount = parent.getChildCount();
        if (childrenCount == 0) {
            return allChildren;
        } else {
            for (int i = 0; i < childrenCount; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    allChildren.addAll(getLeafViews((ViewGroup) child));
                } else {
                    allChildren.add(child);
                }
            }
        }
        return allChildren;
    }

    /**
     * Caches child lookups on a row view by storing a SparseArray that maps id to view in the
     * row's tag.
     */
    public static class ViewHolderCache {
        private ViewHolderCache() {
        }

        /**
         * The row's tag must be unused or already this SparseArray, or the cast throws. The first
         * call for an id runs findViewById and stores the result, and later calls return the
         * stored view. A null result is stored too, but because null counts as a miss it is
         * searched for again on the next call.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T findViewCached(View view, int paramInt) {
            T localView = null;
            SparseArray views = (SparseArray) view.getTag();
            if (views == null) {
                views = new SparseArray();
                view.setTag(views);
            }

            localView = (T) views.get(paramInt);

            if (localView == null) {
                localView = (T) view.findViewById(paramInt);
                views.put(paramInt, localView);
            }
            return localView;
        }
    }
}
