/*
 * Builds SpannableStrings in which matches of one or more regular expressions are coloured,
 * optionally bolded, or made clickable. Each method wraps the content, scans it with Matcher.find
 * and attaches spans to each match range, so matches of one pattern never overlap, though matches
 * of different patterns may overlap and stack their spans. Any exception while compiling or
 * styling is swallowed, and the string comes back with whatever spans were attached before it.
 * Null content throws before the try block.
 */
package com.music.youngradiopro.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanHighlighter {

    /**
     * Colours each match of regex, and an invalid pattern leaves the text unstyled. Example: the
     * regex \d+ on "ep 12 of 30" colours "12" and "30".
     */
    public static SpannableString colorMatches(int color, String content, String regex) {
        SpannableString ss = new SpannableString(content);
        try{
        //1、指定好正则表达式，编译生成Parttern对象
        Pattern pattern = Pattern.compile(regex);
        //2、然后去匹配指定的字符串，生成Matcher对象
        Matcher matcher = pattern.matcher(ss);

        //3、剩下的事情交给Matcher的find方法。matcher.find(); 方法可以查找某个子字符串是否存在
        while (matcher.find()) {
            /* 查找到了字符内容，执行业务逻辑 */
            int start = matcher.start();
            // A pattern that can match the empty string yields start equal to end, and setSpan
            // rejects a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span, so the loop stops there through
            // the catch.
            int end = matcher.end();
            //设置颜色
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        }catch (Exception e){

        }
        return ss;
    }

    /**
     * Makes each match clickable and draws it in color. Every click reports 1 to the callback,
     * whichever match was tapped, and a null callback makes clicks do nothing. The spans respond
     * to taps only when the hosting TextView uses a link movement method such as
     * LinkMovementMethod.
     */
    public static SpannableString clickMatches(int color, String content, String regex, IndexCallback callback) {
        SpannableString ss = new SpannableString(content);
        try{
            //1、指定好正则表达式，编译生成Parttern对象
            Pattern pattern = Pattern.compile(regex);
            //2、然后去匹配指定的字符串，生成Matcher对象
            Matcher matcher = pattern.matcher(ss);

            //3、剩下的事情交给Matcher的find方法。matcher.find(); 方法可以查找某个子字符串是否存在
            while (matcher.find()) {
                /* 查找到了字符内容，执行业务逻辑 */
                int start = matcher.start();
                int end = matcher.end();
                ss.setSpan(new ClickableSpan(){

                    @Override
                    public void onClick(@NonNull View widget) {
                        if(callback != null)
                            callback.onResult(1);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The super call applies the default link style, including the underline,
                        // and the next line then replaces its colour with the given one.
                        super.updateDrawState(ds);
                        ds.setColor(color);/*设置字体颜色*/
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){

        }
        return ss;
    }

    /**
     * Applies each pattern in array order to the same string, colouring all their matches. If one
     * pattern fails to compile, the later patterns are skipped but spans from the earlier ones
     * remain; a null array returns the plain string.
     */
    public static SpannableString colorMatchesAny(int color, String content, String regexs[]) {
        SpannableString ss = new SpannableString(content);
        try{
            for(int i = 0; i < regexs.length; i++){
                //1、指定好正则表达式，编译生成Parttern对象
                Pattern pattern = Pattern.compile(regexs[i]);
                //2、然后去匹配指定的字符串，生成Matcher对象
                Matcher matcher = pattern.matcher(ss);

                //3、剩下的事情交给Matcher的find方法。matcher.find(); 方法可以查找某个子字符串是否存在
                while (matcher.find()) {
                    /* 查找到了字符内容，执行业务逻辑 */
                    int start = matcher.start();
                    int end = matcher.end();
                    //设置颜色
                    ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e){

        }
        return ss;
    }

    /**
     * Works like colorMatchesAny, but when isBold is true each match also gets its own bold
     * StyleSpan next to the colour span.
     */
    public static SpannableString colorAndBoldMatches(int color, String content, String regexs[], boolean isBold) {
        SpannableString ss = new SpannableString(content);
        try{
            for(int i = 0; i < regexs.length; i++){
                //1、指定好正则表达式，编译生成Parttern对象
                Pattern pattern = Pattern.compile(regexs[i]);
                //2、然后去匹配指定的字符串，生成Matcher对象
                Matcher matcher = pattern.matcher(ss);

                //3、剩下的事情交给Matcher的find方法。matcher.find(); 方法可以查找某个子字符串是否存在
                while (matcher.find()) {
                    /* 查找到了字符内容，执行业务逻辑 */
                    int start = matcher.start();
                    int end = matcher.end();
                    //设置颜色
                    ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isBold) {
                        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }catch (Exception e){

        }
        return ss;
    }

    /**
     * Colours and bolds the matches of a single regex, and returns the plain string if the pattern
     * is invalid.
     */
    public static SpannableString boldColorMatches(int color, String content, String regex) {
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        SpannableString ss = new SpannableString(content);
        try{
            //1、指定好正则表达式，编译生成Parttern对象
            Pattern pattern = Pattern.compile(regex);
            //2、然后去匹配指定的字符串，生成Matcher对象
            Matcher matcher = pattern.matcher(ss);

            //3、剩下的事情交给Matcher的find方法。matcher.find(); 方法可以查找某个子字符串是否存在
            while (matcher.find()) {
                /* 查找到了字符内容，执行业务逻辑 */
                int start = matcher.start();
                int end = matcher.end();
                //设置颜色
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){

        }
        return ss;
    }
}
