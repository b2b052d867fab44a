/*
 * Text helpers for display: turning bracketed tags such as [name] inside a string into inline
 * icons, formatting patterns, and pulling URLs out of text. The two span builders scan for bracket
 * pairs, ask ImageUtils for a drawable id for each tag, and wrap each icon they find in
 * CenteredImageSpan, which draws it centered on the text line. Both builders catch exceptions and
 * return the spannable as built so far.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.music.youngradiopro.base.App;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * Pairs each [ with the next ] at or after the previous match's end; for "a[x]b[y]" the first
     * pass spans 1..4 ("[x]") and i becomes 3, the second spans 5..8, and once no [ remains the
     * counters step past the length and the loop ends. Tags with no drawable stay as plain text.
     */
    public static SpannableString buildSpannableWithIcons(Context context, String text) {
        SpannableString sp1;
        sp1 = new SpannableString(text == null ? "" : text);
        if(text == null || "".equals(text)){
            return sp1;
        }
        try {
            int index = 0; // [ search position
            int index2 = 0; // ] search position
            int i = 0; // iteration position
            while (i < text.length()) {
                // When either bracket is missing from here on, both search positions step forward
                // by one until i passes the end, which is how the loop ends.
                if (text.indexOf("[", index) == -1 ||text.indexOf("]", index2) == -1) {
                    index++;
                    index2++;
                    i = index2;
                } else {

                    int start = text.indexOf("[", index);
                    index = text.indexOf("]", index2);
                    index2 = index + 1;
                    // The tag passed to ImageUtils includes both brackets; a ] that comes before
                    // its [ makes substring throw, and the outer catch then returns the spans set
                    // so far.
                    String set2Str = text.substring(start, index2);
                    int drawableId = ImageUtils.getDrawableId(context, set2Str);
                    // An id of 0 is treated as no matching icon, so the tag is left as text.
                    if(drawableId != 0){
                        try {
                            Drawable end = AppCompatResources.getDrawable(AppUiUtils.getAppContext(), drawableId);
                            // Each icon is a fixed 25 dp square; the span covers the whole tag
                            // including both brackets, so the image replaces the bracketed text on
                            // screen.
                            end.setBounds(0, 0,  DimenUtils.dpToPxCached(App.getAppContext(),25),DimenUtils.dpToPxCached(App.getAppContext(),25));
                            sp1.setSpan(new CenteredImageSpan(end), start, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (SecurityException security) {
                            security.printStackTrace();
                        }
                    }
                    i = index;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return sp1;
        }
        return sp1;
    }

    /**
     * Same scan as buildSpannableWithIcons, with the icon square sized by dp instead of 25.
     */
    public static SpannableString buildSpannableWithIconSize(Context context, String text, int dp) {
        SpannableString sp1;
        sp1 = new SpannableString(text == null ? "" : text);
        if(text == null || "".equals(text)){
            return sp1;
        }
        try {
            int index = 0; // [ search position
            int index2 = 0; // ] search position
            int i = 0; // iteration position
            while (i < text.length()) {
                if (text.indexOf("[", index) == -1 ||text.indexOf("]", index2) == -1) {
                    index++;
                    index2++;
                    i = index2;
                } else {

                    int start = text.indexOf("[", index);
                    index = text.indexOf("]", index2);
                    index2 = index + 1;
                    String set2Str = text.substring(start, index2);
                    int drawableId = ImageUtils.getDrawableId(context, set2Str);
                    if(drawableId != 0){
                        try {
                            Drawable end = AppCompatResources.getDrawable(AppUiUtils.getAppContext(), drawableId);
                            end.setBounds(0, 0,  DimenUtils.dpToPxCached(App.getAppContext(),dp),DimenUtils.dpToPxCached(App.getAppContext(),dp));
                            sp1.setSpan(new CenteredImageSpan(end), start, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (SecurityException security) {
                            security.printStackTrace();
                        }
                    }
                    i = index;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return sp1;
        }
        return sp1;
    }

    /**
     * ImageSpan that centers its drawable on the middle of the text's ascent-to-descent box
     * instead of sitting it on the baseline; leftMargin shifts the image right and both margins
     * widen the space it takes.
     */
    public static class CenteredImageSpan extends ImageSpan {
        private final int leftMargin;
        private final int rightMargin;
        public CenteredImageSpan(Drawable d) {
            this(d,0,0);
        }

        public CenteredImageSpan(@NonNull Drawable drawable, int leftMargin, int rightMargin){
            super(drawable);
            this.leftMargin= leftMargin;
            this.rightMargin= rightMargin;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseLineY,
                         int bottom, Paint paint) {
            Drawable b = this.getDrawable();
            canvas.save();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            float dx = x+leftMargin;
            // v is half the text height, and trans_y places the drawable's top so both centers
            // meet; with ascent -20, descent 6 and baseline 100, v is 13, the text center is 93,
            // and a 24 px icon is drawn from y 81.
            int v = (fmPaint.descent - fmPaint.ascent)/2;
            int trans_y = baseLineY + fmPaint.descent-v-(b.getBounds().bottom - b.getBounds().top)/2;
            canvas.translate(dx, trans_y);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int drHeight = rect.bottom - rect.top;
                // vertical center of the text relative to the baseline
                int centerY = fmPaint.ascent + (fmPaint.descent - fmPaint.ascent) / 2;
                int halfHeight = drHeight / 2;
                // Line metrics are replaced by the drawable's height around that center; with
                // ascent -20, descent 6 and a 24 px icon, centerY is -7, ascent and top become
                // -19, and descent and bottom become 5.
                fm.ascent = centerY - halfHeight;
                fm.top = centerY - halfHeight;
                fm.bottom = centerY + halfHeight;
                fm.descent = centerY + halfHeight;
            }
            // The width counts from x 0, which matches the bounds the builders above set.
            return rect.right+leftMargin+rightMargin;
        }
    }

    /**
     * Formats the pattern with the given arguments.
     * The pattern "TEXT" is returned unchanged.
     *
     * @param pattern The format pattern
     * @param obj The substitution arguments to the pattern
     */
    public static String formatText(String pattern, Object... obj) {
        String ret = pattern;
        if(TextUtils.equals(pattern, "TEXT")){
            return ret;
        }

        // Uses the default locale; a malformed pattern or missing argument throws an
        // IllegalFormatException to the caller, and a null pattern throws NullPointerException.
        ret = String.format(pattern, obj);
        return ret;
    }

    /**
     * Formats the pattern with the given arguments using the given locale.
     * The pattern "TEXT" is returned unchanged.
     *
     * @param pattern The format pattern
     * @param obj The substitution arguments to the pattern
     */
    public static String formatTextLocale(Locale locale, String pattern, Object... obj) {
        String ret = pattern;
        if(TextUtils.equals(pattern, "TEXT")){
            return ret;
        }
        // Same as formatText, but digits and separators follow the given locale rather than the
        // device default.
        ret = String.format(locale, pattern, obj);
        return ret;
    }



    // Extract urls from text; returns null on failure
    public static ArrayList<String> extractUrls(String input) {
        try {
            ArrayList<String> result = new ArrayList<String>();

            String regex = "\\(?\\b(https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(input);
            while (m.find()) {
                String urlStr = m.group();
                if (urlStr.startsWith("(") && urlStr.endsWith(")"))
                {
                    urlStr = urlStr.substring(1, urlStr.length() - 1);
                }
                result.add(urlStr);
            }

            return result;
        } catch (Exception e) {

        }

        // Reached only through the catch, for example on a null input, which makes matcher throw.
        return null;
    }
}
